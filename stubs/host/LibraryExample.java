/*
 * The library example: runs one part of the library on input from the command line and gives the result.
 */
package host;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.PopupMenu;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.DropDownList;
import unnamed.FieldMethodSignature;
import unnamed.ItemHoverDelegate;
import unnamed.LongValueSupplier;
import unnamed.MenuEntry;
import unnamed.MenuModel;
import unnamed.MenuPopupWindow;
import unnamed.ProcessLifecycleState;
import static org.robolectric.Shadows.shadowOf;

public final class LibraryExample {
    private LibraryExample() {
    }

    public static String run(String part, String[] input) throws Exception {
        switch (part) {
            case "signature": {
                // CLASS FIELD: the accessor signature of a field
                Field field = Class.forName(input[0]).getDeclaredField(input[1]);
                return new FieldMethodSignature(field).signature();
            }
            case "long": {
                // FLAG TRUE-VALUE FALSE-VALUE: the value a supplier fixed to FLAG gives
                long ifTrue = Long.parseLong(input[1]);
                long ifFalse = Long.parseLong(input[2]);
                return Long.toString(new LongValueSupplier(flag -> flag ? ifTrue : ifFalse, Boolean.parseBoolean(input[0])).get());
            }
            case "popup": {
                // TITLE...: a popup over an activity lists the titles as menu items ([TITLE] as an entry);
                // the pointer hovers down the rows and the reported hovers are printed
                Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                Button anchor = new Button(activity);
                activity.setContentView(anchor);
                MenuModel menu = new MenuModel();
                PopupMenu items = new PopupMenu(activity, anchor);
                for (String title : input) {
                    if (title.startsWith("[")) {
                        menu.add(new MenuEntry(title.substring(1, title.length() - 1)));
                    } else {
                        menu.add(items.getMenu().add(title));
                    }
                }
                StringBuilder out = new StringBuilder();
                MenuPopupWindow popup = new MenuPopupWindow(activity, null, 0, 0);
                popup.callback = new ItemHoverDelegate() {
                    public void onHoverItem(MenuModel m, MenuItem item) { out.append("item ").append(item.getTitle()).append('\n'); }
                    public void onHoverEntry(MenuModel m, MenuEntry entry) { out.append("entry ").append(entry.title).append('\n'); }
                };
                shadowOf(Looper.getMainLooper()).idle();
                popup.setAdapter(menu);
                popup.show(anchor);
                shadowOf(Looper.getMainLooper()).idle();
                DropDownList list = popup.getList();
                for (int i = 0; i < list.getChildCount(); i++) {
                    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_HOVER_MOVE, list.getWidth() / 2f, list.getChildAt(i).getTop() + 1f, 0);
                    event.setSource(InputDevice.SOURCE_MOUSE);
                    list.dispatchGenericMotionEvent(event);
                }
                return out.toString().trim();
            }
            case "lifecycle": {
                // NAME:STEP... (STEP an ActivityController step: setup, create, start, resume, pause, stop, restart, destroy) or wait (700 ms pass):
                // activities by name go through their steps; each step is printed, then the process events it sent
                ProcessLifecycleState state = new ProcessLifecycleState();
                StringBuilder out = new StringBuilder();
                state.registry.addObserver(event -> out.append(event).append('\n'));
                state.attach(RuntimeEnvironment.getApplication());
                Map<String, ActivityController<Activity>> activities = new HashMap<>();
                for (String step : input) {
                    out.append(step).append('\n');
                    if (step.equals("wait")) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
                        continue;
                    }
                    String[] parts = step.split(":");
                    ActivityController<Activity> activity = activities.computeIfAbsent(parts[0], name -> Robolectric.buildActivity(Activity.class));
                    ActivityController.class.getMethod(parts[1]).invoke(activity);
                }
                return out.toString().trim();
            }
            default:
                throw new IllegalArgumentException("unknown part: " + part);
        }
    }
}
