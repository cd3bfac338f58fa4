/*
 * A list filled item by item, then handed on by ListBuilders.build.
 */
package unnamed;

import java.util.ArrayList;

public final class ListAccumulator extends ArrayList<Object> {
}
