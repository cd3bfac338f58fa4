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
import com.facebook.react.bridge.ReactApplicationContext;
import expo.modules.ui.SwitchProps;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AssetFontProvider;
import unnamed.ColorAppearance;
import unnamed.CornerRadii;
import unnamed.CornerShape;
import unnamed.DropDownList;
import unnamed.EdgePadding;
import unnamed.EdgeShape;
import unnamed.FieldMethodSignature;
import unnamed.ItemHoverDelegate;
import unnamed.LongValueSupplier;
import unnamed.MenuEntry;
import unnamed.MenuModel;
import unnamed.MenuPopupWindow;
import unnamed.ProcessLifecycleState;
import unnamed.PropertyDescriptor;
import unnamed.RootMode;
import unnamed.RootShell;
import unnamed.RoundedCorners;
import unnamed.ShapeDefaults;
import unnamed.ShapePair;
import unnamed.ShapeScheme;
import unnamed.SwitchPropsAccessor;
import unnamed.ThemeData;
import unnamed.ThemeLocals;
import unnamed.Types;
import unnamed.UiComposerImpl;
import unnamed.ViewingConditions;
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
            case "root": {
                // PATH: the entry map of the path, described as root through su -c
                RootShell shell = new RootShell();
                shell.rootAccess = RootMode.COMMAND_STRING;
                return String.valueOf(shell.describe(input[0]));
            }
            case "color": {
                // ARGB: hue, chroma and lightness of an ARGB colour (hex, #RRGGBB or AARRGGBB) and the colour back
                String hex = input[0].replace("#", "");
                int argb = (int) Long.parseLong(hex, 16) | (hex.length() <= 6 ? 0xFF000000 : 0);
                ColorAppearance color = ColorAppearance.fromArgb(argb);
                return String.format(Locale.ROOT, "hue %.2f chroma %.2f lightness %.2f argb #%08x",
                        color.hue, color.chroma, color.lightness, color.toArgbUnderViewing(ViewingConditions.DEFAULT));
            }
            case "shape": {
                // INDEX SIZE: the shapes, corner radius and content padding of item INDEX in a group of SIZE items,
                // under a theme whose shape tokens 4 and 12 have round corners
                int index = Integer.parseInt(input[0]);
                int size = Integer.parseInt(input[1]);
                CornerShape[] tokens = new CornerShape[13];
                tokens[4] = new RoundedCorners(CornerRadii.ROUND, CornerRadii.ROUND, CornerRadii.ROUND, CornerRadii.ROUND);
                tokens[12] = new RoundedCorners(CornerRadii.ROUND, CornerRadii.ROUND, CornerRadii.ROUND, CornerRadii.ROUND);
                UiComposerImpl composer = new UiComposerImpl(Map.of(ThemeLocals.CURRENT, new ThemeData(new ShapeScheme(tokens))));
                ShapePair shape = ShapeDefaults.positionShape(index, size, composer);
                EdgeShape edge = ShapeDefaults.edgeShape(index == 0, index == size - 1);
                EdgePadding padding = ShapeDefaults.contentPadding();
                return "shape " + corners(shape.first) + " / " + corners(shape.second) + ", corner radius " + edge.cornerRadius
                        + ", content padding " + padding.start + " " + padding.top + " " + padding.end + " " + padding.bottom;
            }
            case "switch": {
                // NAME VALUE: sets one property of new SwitchProps by its descriptor, then reads them all back
                SwitchProps props = new SwitchProps();
                StringBuilder out = new StringBuilder();
                for (PropertyDescriptor property : SwitchPropsAccessor.switchPropsType.properties) {
                    if (property.name.equals(input[0])) {
                        if (property.type != Types.booleanType) {
                            throw new IllegalArgumentException("not a boolean property: " + input[0]);
                        }
                        property.accessor.setProperty(props, property.index, Boolean.parseBoolean(input[1]));
                    }
                }
                for (PropertyDescriptor property : SwitchPropsAccessor.switchPropsType.properties) {
                    out.append(out.length() == 0 ? "" : " ").append(property.name).append('=')
                            .append(property.accessor.getProperty(property.index, props));
                }
                return out.toString();
            }
            case "font": {
                // ASSET-PATH: the asset's font as a Typeface, a built Font and raw bytes
                AssetFontProvider provider = new AssetFontProvider(new ReactApplicationContext(RuntimeEnvironment.getApplication()), input[0]);
                ByteBuffer buffer = provider.readBuffer();
                return "typeface: style " + provider.createTypeface().getStyle()
                        + "\nfont: " + provider.createFontBuilder().build()
                        + "\nbuffer: " + (buffer == null ? "null (no font)" : buffer.remaining() + " bytes");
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

    /** The four corners of a rounded shape, start side first. */
    private static String corners(CornerShape shape) {
        RoundedCorners corners = (RoundedCorners) shape;
        return corners.topStart + " " + corners.bottomStart + " " + corners.topEnd + " " + corners.bottomEnd;
    }
}
