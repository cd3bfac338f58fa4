/*
 * Operations on lists, handed on to Kotlin's collections.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListOps {
    private ListOps() {
    }

    /**
     * The items, each through transform, between prefix and postfix and parted by separator.
     * Bits of defaults stand for parameters left to their default, as in Kotlin: 1 separator
     * (", "), 2 prefix (""), 4 postfix (""); the limit (none) and truncation mark ("...") always
     * take theirs.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        if ((defaults & 1) != 0) {
            separator = ", ";
        }
        if ((defaults & 2) != 0) {
            prefix = "";
        }
        if ((defaults & 4) != 0) {
            postfix = "";
        }
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
