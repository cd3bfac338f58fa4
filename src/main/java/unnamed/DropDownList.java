/*
 * The list a DropDownPopup shows. When it hijacks focus (its popup is not focusable), it acts as if
 * it had focus, so that it still draws its selection.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    private final boolean hijackFocus;

    public DropDownList(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }
}
