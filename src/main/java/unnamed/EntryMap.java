/*
 * The map of one entry, filled key by key in order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EntryMap extends LinkedHashMap<String, Object> {
    public Map build() {
        return this;
    }
}
