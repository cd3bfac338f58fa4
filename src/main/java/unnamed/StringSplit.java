/*
 * Parts of strings, handed on to Kotlin's strings.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringSplit {
    private StringSplit() {
    }

    /** The text after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }
}
