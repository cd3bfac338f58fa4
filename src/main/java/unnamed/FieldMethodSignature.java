/*
 * Builds a method-style signature for a reflected field. The result is the accessor name that
 * JvmNames derives from the field name, then an empty parameter list "()", then the descriptor
 * TypeDescriptors gives for the field type.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldMethodSignature extends MemberDescriptor {
    public final Field field;

    public FieldMethodSignature(Field field) {
        super();
        // getClass rejects a null field at construction rather than later in signature.
        field.getClass();
        this.field = field;
    }

    @Override
    public final String signature() {
        Field field = this.field;
        String name = field.getName();
        name.getClass();
        String accessor = JvmNames.accessorName(name);
        Class type = field.getType();
        type.getClass();
        return accessor + "()" + TypeDescriptors.of(type);
    }
}
