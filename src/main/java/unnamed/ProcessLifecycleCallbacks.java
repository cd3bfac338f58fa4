/*
 * Feeds activity lifecycle callbacks into a shared ProcessLifecycleState, which counts resumed and
 * started activities and drives process-wide events through its registry. Pre-create registers a
 * ResumedStartedCallbacks on each activity, and that object does the increments. The decrements
 * here schedule the delayed pause when the last resumed activity pauses. They send ON_STOP when
 * the last started activity stops after a pause has been sent.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ProcessLifecycleCallbacks extends LifecycleCallbacksAdapter {
    final ProcessLifecycleState tracker;

    public ProcessLifecycleCallbacks(ProcessLifecycleState tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Below API 29 the initListener is attached to the report fragment found by tag; getClass
        // makes a missing fragment fail at once with a NullPointerException.
        if(Build.VERSION.SDK_INT < 29) {
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            fragment.getClass();
            ((DispatchFragment)fragment).listener = this.tracker.initListener;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleState tracker = this.tracker;
        int remaining = tracker.resumedCount - 1;
        tracker.resumedCount = remaining;
        // Only the drop to zero resumed activities posts delayedPauseRunnable, which the state's
        // handler runs after 700 ms.
        if(remaining == 0) {
            Handler handler = tracker.handler;
            handler.getClass();
            handler.postDelayed(tracker.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        activity.registerActivityLifecycleCallbacks(new ResumedStartedCallbacks(this.tracker));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleState tracker = this.tracker;
        int remaining = tracker.startedCount - 1;
        tracker.startedCount = remaining;
        // ON_STOP requires pauseSent, so it never comes before the process pause; setting stopSent
        // lets the next first start send ON_START.
        if(remaining == 0 && tracker.pauseSent) {
            tracker.registry.handleEvent(LifecycleEvent.ON_STOP);
            tracker.stopSent = true;
        }
    }
}
