/*
 * Registered on each activity, it forwards post-resume to tracker.activityResumed and counts
 * post-start. When the started count rises to 1 while stopSent is set, it sends ON_START and
 * clears stopSent, which mirrors the stop logic.
 */
package unnamed;

import android.app.Activity;

public final class ResumedStartedCallbacks extends LifecycleCallbacksAdapter {
    final ProcessLifecycleState tracker;

    public ResumedStartedCallbacks(ProcessLifecycleState tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        this.tracker.activityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        ProcessLifecycleState tracker = this.tracker;
        int started = tracker.startedCount + 1;
        tracker.startedCount = started;
        if(started == 1 && tracker.stopSent) {
            tracker.registry.handleEvent(LifecycleEvent.ON_START);
            tracker.stopSent = false;
        }
    }
}
