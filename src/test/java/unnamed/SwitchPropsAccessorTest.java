/*
 * Checks the generated accessor for SwitchProps, which reads and writes each property by an
 * integer index rather than by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import expo.modules.ui.SwitchColors;
import expo.modules.ui.SwitchProps;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class SwitchPropsAccessorTest {
    @Test
    public void eachPropertyIsWrittenAndReadByItsIndex() {
        SwitchProps props = new SwitchProps();
        // The descriptors must come in this order, which fixes each property's index.
        String[] names = {"value", "enabled", "nativeClickable", "colors", "modifiers"};
        Object[] values = {true, false, false, new SwitchColors(), List.of(Map.of())};
        PropertyDescriptor[] properties = SwitchPropsAccessor.switchPropsType.properties;
        for (int i = 0; i < 5; i++) {
            PropertyDescriptor p = properties[i];
            assertEquals(names[i], p.name);
            p.accessor.setProperty(props, p.index, values[i]);
            // Each value is written and read back through the same index; the fields checked after
            // the loop show each index reached its own field.
            assertEquals(values[i], p.accessor.getProperty(p.index, props));
        }
        assertEquals(true, props.value);
        assertEquals(false, props.enabled);
        assertEquals(false, props.nativeClickable);
        assertSame(values[3], props.colors);
        assertSame(values[4], props.modifiers);
    }

    @Test
    public void unknownIndexIsReported() {
        PropertyAccessor accessor = SwitchPropsAccessor.switchPropsType.properties[0].accessor;
        // 5 is one past the last index and -1 below the first; the getter and setter both reject
        // them.
        assertThrows(IndexOutOfBoundsException.class, () -> accessor.getProperty(5, new SwitchProps()));
        assertThrows(IndexOutOfBoundsException.class, () -> accessor.setProperty(new SwitchProps(), -1, true));
    }
}
