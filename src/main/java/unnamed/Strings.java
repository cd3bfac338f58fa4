/*
 * One string followed by another.
 */
package unnamed;

public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return StringConcat.concat(first, second);
    }
}
