/*
 * Removes the common indent of multi-line text, handed on to Kotlin's strings.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class Indent {
    private Indent() {
    }

    /** Drops blank first and last lines and the smallest indent of the other lines. */
    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
