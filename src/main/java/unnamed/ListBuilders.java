/*
 * Lists built item by item, as Kotlin's buildList does.
 */
package unnamed;

import java.util.List;

public final class ListBuilders {
    private ListBuilders() {
    }

    public static ListAccumulator create() {
        return new ListAccumulator();
    }

    public static List build(ListAccumulator items) {
        return items;
    }
}
