/*
 * A popup window that drops a list down from an anchor view, as wide as the anchor. The list is
 * made by createDropDownList each time the popup is shown; it hijacks focus when the popup is not
 * focusable.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class DropDownPopup extends PopupWindow {
    private final Context context;
    private ListAdapter adapter;
    private DropDownList list;

    public DropDownPopup(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /** Makes the list the popup shows; hijackFocus tells it to act as focused. */
    public DropDownList createDropDownList(Context context, boolean hijackFocus) {
        return new DropDownList(context, hijackFocus);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    /** The list shown, null before the first show. */
    public DropDownList getList() {
        return list;
    }

    public void show(View anchor) {
        list = createDropDownList(context, !isFocusable());
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(anchor.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }
}
