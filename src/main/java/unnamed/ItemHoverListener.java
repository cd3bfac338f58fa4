/*
 * Told by a MenuDropDownList which row a pointer hovers over: a menu item or another entry of the menu.
 */
package unnamed;

import android.view.MenuItem;

public interface ItemHoverListener {
    void onHoverItem(MenuModel menu, MenuItem menuItem);

    void onHoverEntry(MenuModel menu, MenuEntry entry);
}
