/*
 * JVM names derived from property names.
 */
package unnamed;

public final class JvmNames {
    private JvmNames() {
    }

    /** The getter of a property: "getFoo" for "foo"; a name such as "isOpen" is its own getter. */
    public static String accessorName(String name) {
        if (name.startsWith("is") && name.length() > 2 && !(name.charAt(2) >= 'a' && name.charAt(2) <= 'z')) {
            return name;
        }
        if (name.isEmpty()) {
            return "get";
        }
        char first = name.charAt(0);
        if (first >= 'a' && first <= 'z') {
            first = (char) (first - 'a' + 'A');
        }
        return "get" + first + name.substring(1);
    }
}
