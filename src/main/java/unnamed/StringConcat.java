/*
 * String joining as Kotlin's + on strings does it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StringConcat {
    private StringConcat() {
    }

    /** text followed by the value's string form ("null" for null). */
    public static String plus(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
