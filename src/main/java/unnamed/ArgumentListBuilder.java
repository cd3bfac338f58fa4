/*
 * Collects the words of a command line in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ArgumentListBuilder {
    public final ArrayList list;

    public ArgumentListBuilder(int capacity) {
        this.list = new ArrayList(capacity);
    }

    public void add(String word) {
        list.add(word);
    }

    public void addAll(String[] words) {
        Collections.addAll(list, words);
    }
}
