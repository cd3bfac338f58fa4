/*
 * A drop-down popup that creates MenuDropDownList lists and forwards their item and entry hover
 * events to an optional ItemHoverDelegate; events are dropped while callback is null. On API 28
 * and lower the static initializer looks up PopupWindow.setTouchModal(boolean) by reflection. If
 * the method is missing, the failure is only logged and SET_TOUCH_MODAL stays null, as it also
 * does above API 28.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuPopupWindow extends DropDownPopup implements ItemHoverListener {
    public static Method SET_TOUCH_MODAL;
    public ItemHoverDelegate callback;

    static {
        try {
            if(Build.VERSION.SDK_INT <= 28) {
                SET_TOUCH_MODAL = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            }
        }
        catch(NoSuchMethodException e) {
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
    }

    @Override
    public final DropDownList createDropDownList(Context context, boolean hijackFocus) {
        MenuDropDownList list = new MenuDropDownList(context, hijackFocus);
        // Registers this popup as the list's hover listener so hovers reach onHoverItem and
        // onHoverEntry.
        list.setHoverListener(this);
        return list;
    }

    @Override
    public final void onHoverItem(MenuModel menu, MenuItem menuItem) {
        ItemHoverDelegate delegate = this.callback;
        if(delegate != null) {
            delegate.onHoverItem(menu, menuItem);
        }
    }

    @Override
    public final void onHoverEntry(MenuModel menu, MenuEntry entry) {
        ItemHoverDelegate delegate = this.callback;
        if(delegate != null) {
            delegate.onHoverEntry(menu, entry);
        }
    }

    /**
     * All configuration passes straight to DropDownPopup; callback starts null until it is
     * assigned.
     */
    public MenuPopupWindow(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }
}
