/*
 * Describes SwitchProps to a property system: a static descriptor lists five public properties,
 * each tied to an index, and this accessor reads and writes the matching SwitchProps member by
 * that index. The descriptor's indices 0 to 4 must stay in step with the branches of getProperty
 * and setProperty. Any other index reaches IndexErrors.unknownIndex.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.SwitchColors;
import expo.modules.ui.SwitchProps;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class SwitchPropsAccessor implements PropertyAccessor {
    /**
     * Built once in the static initializer; the colors property points at SwitchColorsAccessor's
     * descriptor for its nested type.
     */
    public static final ClassDescriptor switchPropsType;

    static {
        SwitchPropsAccessor switchPropsAccessor = new SwitchPropsAccessor();
        PropertyDescriptor[] properties = new PropertyDescriptor[5];
        // The class carries one annotation, a RecordMarker at position 0; each property gets the
        // shared empty annotation array.
        AnnotationDescriptor[] annotations = {new AnnotationDescriptor(0, RecordMarker.class)};
        AnnotationDescriptor[] noAnnotations = DescriptorDefaults.noAnnotations;
        ClassType booleanType = Types.booleanType;
        Visibility visibility = Visibility.PUBLIC;
        properties[0] = new PropertyDescriptor("value", visibility, noAnnotations, booleanType, 0, switchPropsAccessor);
        properties[1] = new PropertyDescriptor("enabled", visibility, noAnnotations, booleanType, 1, switchPropsAccessor);
        properties[2] = new PropertyDescriptor("nativeClickable", visibility, noAnnotations, booleanType, 2, switchPropsAccessor);
        properties[3] = new PropertyDescriptor("colors", visibility, noAnnotations, Types.classType(SwitchColors.class, false, SwitchColorsAccessor.switchColorsType), 3, switchPropsAccessor);
        // modifiers is described as a List of Map from String to Dynamic, built from nested
        // generic type references.
        properties[4] = new PropertyDescriptor("modifiers", visibility, noAnnotations, Types.genericType(List.class, false, CollectionsKt.listOf(new TypeRef[]{Types.genericType(Map.class, false, CollectionsKt.listOf(new TypeRef[]{Types.stringType, Types.classType(Dynamic.class, false, null)}))})), 4, switchPropsAccessor);
        PropertySlot[] slots = new PropertySlot[9];
        for (int i = 0; i < 9; i++) {
            slots[i] = new PropertySlot();
        }
        switchPropsType = new ClassDescriptor(SwitchProps.class, annotations, properties, slots);
    }

    @Override
    public final Object getProperty(int index, Object target) {
        // Index order matches the descriptor: 0 value, 1 enabled, 2 nativeClickable, 3 colors, 4
        // modifiers.
        if (index == 0) {
            // getClass() here only forces a NullPointerException on a null target before the cast.
            target.getClass();
            return ((SwitchProps) target).getValue();
        }
        if (index == 1) {
            target.getClass();
            return ((SwitchProps) target).getEnabled();
        }
        if (index == 2) {
            target.getClass();
            return ((SwitchProps) target).getNativeClickable();
        }
        if (index == 3) {
            target.getClass();
            return ((SwitchProps) target).getColors();
        }
        if (index == 4) {
            target.getClass();
            return ((SwitchProps) target).getModifiers();
        }
        IndexErrors.unknownIndex(String.valueOf(index));
        return null;
    }

    @Override
    public final void setProperty(Object target, int index, Object value) {
        if (index == 0) {
            SwitchProps switchProps = (SwitchProps) target;
            // A null value is rejected with a NullPointerException by getClass() before the field
            // is written; a value of the wrong type fails the cast with a ClassCastException.
            value.getClass();
            switchProps.value = (Boolean) value;
            return;
        }
        if (index == 1) {
            SwitchProps switchProps = (SwitchProps) target;
            value.getClass();
            switchProps.enabled = (Boolean) value;
            return;
        }
        if (index == 2) {
            SwitchProps switchProps = (SwitchProps) target;
            value.getClass();
            switchProps.nativeClickable = (Boolean) value;
            return;
        }
        if (index == 3) {
            SwitchProps switchProps = (SwitchProps) target;
            value.getClass();
            switchProps.colors = (SwitchColors) value;
        } else if (index == 4) {
            SwitchProps switchProps = (SwitchProps) target;
            value.getClass();
            switchProps.modifiers = (List) value;
        } else {
            // A negative index, or one of 5 or more, is reported rather than ignored.
            IndexErrors.unknownIndex(String.valueOf(index));
        }
    }
}
