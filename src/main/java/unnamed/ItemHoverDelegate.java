/*
 * The optional receiver of the hover events a MenuPopupWindow forwards from its lists.
 */
package unnamed;

import android.view.MenuItem;

public interface ItemHoverDelegate {
    void onHoverItem(MenuModel menu, MenuItem menuItem);

    void onHoverEntry(MenuModel menu, MenuEntry entry);
}
