/*
 * Describes SwitchColors to a property system, for the colors property of SwitchProps.
 */
package unnamed;

import expo.modules.ui.SwitchColors;

public final class SwitchColorsAccessor {
    private SwitchColorsAccessor() {
    }

    /** SwitchColors with no annotations; its colours are not listed as properties here. */
    public static final ClassDescriptor switchColorsType = new ClassDescriptor(SwitchColors.class, DescriptorDefaults.noAnnotations, new PropertyDescriptor[0], new PropertySlot[0]);
}
