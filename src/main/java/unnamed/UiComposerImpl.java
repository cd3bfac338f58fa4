/*
 * A composer that keeps the values provided to it by key and counts the groups opened and not yet
 * closed; closing a group when none is open is an error.
 */
package unnamed;

import java.util.Map;

public final class UiComposerImpl implements UiComposer {
    private final Map<Object, Object> locals;
    private int openGroups;

    public UiComposerImpl(Map<Object, Object> locals) {
        this.locals = locals;
    }

    /** Opens a group inside the innermost open one; key names the group's place in the code. */
    public void startGroup(int key) {
        openGroups++;
    }

    /**
     * Closes the innermost open group. changed says whether its content changed; this composer keeps
     * no content, so nothing is done with it.
     */
    public void endGroup(boolean changed) {
        if (openGroups == 0) {
            throw new IllegalStateException("endGroup without an open group");
        }
        openGroups--;
    }

    /** The value provided for local, or null when none is. */
    public Object read(Object local) {
        return locals.get(local);
    }
}
