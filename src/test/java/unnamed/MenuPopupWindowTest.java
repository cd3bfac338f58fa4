/*
 * Shows a menu popup over a button and feeds mouse hover events to its list, recording what the
 * hover callback reports. The adapter mixes a platform MenuItem row and a MenuEntry row, so each
 * kind reaches its own callback method.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.PopupMenu;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPopupWindowTest {
    final List<String> hovers = new ArrayList<>();
    DropDownList list;

    MenuPopupWindow show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        MenuPopupWindow popup = new MenuPopupWindow(activity, null, 0, 0);
        popup.callback = new ItemHoverDelegate() {
            public void onHoverItem(MenuModel m, MenuItem item) { hovers.add("item " + item.getTitle()); }
            public void onHoverEntry(MenuModel m, MenuEntry entry) { hovers.add("entry " + entry.title); }
        };
        popup.setAdapter(new MenuModel().add(new PopupMenu(activity, anchor).getMenu().add("Open")).add(new MenuEntry("Recent")));
        // The main looper is idled before and after show so posted work runs and the list has
        // child rows to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        popup.show(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        list = popup.getList();
        return popup;
    }

    void hover(int action, int row) {
        // Points one pixel inside the top of the row, at x 1, so the hit falls on that row.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, list.getChildAt(row).getTop() + 1, 0);
        // A mouse source marks the event as pointer motion, which is how hover events reach the
        // list.
        event.setSource(InputDevice.SOURCE_MOUSE);
        list.dispatchGenericMotionEvent(event);
    }

    @Test
    public void hoverOverEachNewRowIsReportedOnceByKind() {
        show();
        assertTrue(list instanceof MenuDropDownList);
        // Trace: the repeated move over row 0 is reported once, row 1 once, and after the exit the
        // next move over row 1 reports it again.
        hover(MotionEvent.ACTION_HOVER_MOVE, 0);
        hover(MotionEvent.ACTION_HOVER_MOVE, 0);
        hover(MotionEvent.ACTION_HOVER_MOVE, 1);
        hover(MotionEvent.ACTION_HOVER_EXIT, 1);
        hover(MotionEvent.ACTION_HOVER_MOVE, 1);
        assertEquals(List.of("item Open", "entry Recent", "entry Recent"), hovers);
    }

    @Test
    public void listMadeToHijackFocusActsFocused() {
        MenuPopupWindow popup = show();
        // True asks for a list that hijacks focus, and only that one reports having focus.
        assertTrue(popup.createDropDownList(list.getContext(), true).hasFocus());
        assertFalse(popup.createDropDownList(list.getContext(), false).hasFocus());
    }

    @Test
    public void hoversAreDroppedWithoutCallback() {
        // Clearing the callback after show makes hovers drop silently.
        show().callback = null;
        hover(MotionEvent.ACTION_HOVER_MOVE, 0);
        assertEquals(List.of(), hovers);
    }
}
