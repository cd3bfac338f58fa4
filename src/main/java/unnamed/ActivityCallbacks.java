/*
 * Registers lifecycle callbacks on one activity (API 29 and up), so that they hear only its own events.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityCallbacks {
    private ActivityCallbacks() {
    }

    public static void registerOn(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }
}
