/*
 * A drop-down list of a MenuModel that tells its hover listener each time a pointer comes to hover
 * over another row: onHoverItem for a menu item, onHoverEntry for any other entry.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.MotionEvent;

public class MenuDropDownList extends DropDownList {
    private ItemHoverListener hoverListener;
    private int hoveredPosition = INVALID_POSITION;

    public MenuDropDownList(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }

    public void setHoverListener(ItemHoverListener listener) {
        this.hoverListener = listener;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        int position = INVALID_POSITION;
        if (event.getActionMasked() != MotionEvent.ACTION_HOVER_EXIT) {
            position = pointToPosition((int) event.getX(), (int) event.getY());
        }
        if (position != hoveredPosition) {
            hoveredPosition = position;
            if (hoverListener != null && position != INVALID_POSITION) {
                MenuModel menu = (MenuModel) getAdapter();
                Object row = getItemAtPosition(position);
                if (row instanceof MenuItem) {
                    hoverListener.onHoverItem(menu, (MenuItem) row);
                } else {
                    hoverListener.onHoverEntry(menu, (MenuEntry) row);
                }
            }
        }
        return super.onHoverEvent(event);
    }
}
