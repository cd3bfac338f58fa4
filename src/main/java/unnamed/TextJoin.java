/*
 * Three strings one after another.
 */
package unnamed;

public final class TextJoin {
    private TextJoin() {
    }

    public static String join(String first, String second, String third) {
        return StringConcat.concat(StringConcat.concat(first, second), third);
    }
}
