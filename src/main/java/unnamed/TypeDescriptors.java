/*
 * JVM type descriptors of classes.
 */
package unnamed;

public final class TypeDescriptors {
    private TypeDescriptors() {
    }

    public static String of(Class<?> type) {
        if (type.isArray()) {
            // Each array dimension adds one [ before its component's descriptor, so int[][] gives
            // [[I.
            return "[" + of(type.getComponentType());
        }
        if (type == int.class) return "I";
        if (type == boolean.class) return "Z";
        if (type == long.class) return "J";
        if (type == byte.class) return "B";
        if (type == char.class) return "C";
        if (type == short.class) return "S";
        if (type == float.class) return "F";
        if (type == double.class) return "D";
        if (type == void.class) return "V";
        // Any other class gives L, its getName with dots as slashes, then ;, so String gives
        // Ljava/lang/String;.
        return "L" + type.getName().replace('.', '/') + ";";
    }
}
