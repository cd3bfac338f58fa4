/*
 * Removes the common indent of multi-line text.
 */
package unnamed;

public final class IndentText {
    private IndentText() {
    }

    public static String trimIndent(String text) {
        return Indent.trimIndent(text);
    }
}
