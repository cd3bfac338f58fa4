/*
 * The lifecycle of the whole process: counts resumed and started activities and sends ON_START,
 * ON_RESUME, ON_PAUSE and ON_STOP through its registry when the first activity starts or resumes
 * and 700 ms after the last one paused. attach installs ProcessLifecycleCallbacks on the application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ProcessLifecycleState {
    private static final String REPORT_FRAGMENT_TAG = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag";
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public Handler handler;
    public final Registry registry = new Registry();

    /** Sends ON_PAUSE, then ON_STOP, if no activity came back since the last one left. */
    public final Runnable delayedPauseRunnable = () -> {
        if (resumedCount == 0) {
            pauseSent = true;
            registry.handleEvent(LifecycleEvent.ON_PAUSE);
        }
        if (startedCount == 0 && pauseSent) {
            registry.handleEvent(LifecycleEvent.ON_STOP);
            stopSent = true;
        }
    };

    /** What a report fragment tells below API 29, where ResumedStartedCallbacks are not registered. */
    public final DispatchFragment.Listener initListener = new DispatchFragment.Listener() {
        @Override
        public void onCreate() {
        }

        @Override
        public void onStart() {
            activityStarted();
        }

        @Override
        public void onResume() {
            activityResumed();
        }
    };

    /** Sends the process events to its observers. */
    public static final class Registry {
        private final List<Consumer<LifecycleEvent>> observers = new ArrayList<>();

        public void addObserver(Consumer<LifecycleEvent> observer) {
            observers.add(observer);
        }

        public void handleEvent(LifecycleEvent event) {
            for (Consumer<LifecycleEvent> observer : new ArrayList<>(observers)) {
                observer.accept(event);
            }
        }
    }

    /** Sends ON_CREATE and follows the activities of context's application from now on. */
    public void attach(Context context) {
        handler = new Handler(Looper.getMainLooper());
        registry.handleEvent(LifecycleEvent.ON_CREATE);
        Application application = (Application) context.getApplicationContext();
        // Below API 29 each new activity gets the report fragment that ProcessLifecycleCallbacks looks up.
        if (Build.VERSION.SDK_INT < 29) {
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacksAdapter() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    FragmentManager manager = activity.getFragmentManager();
                    if (manager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
                        manager.beginTransaction().add(new DispatchFragment(), REPORT_FRAGMENT_TAG).commit();
                        manager.executePendingTransactions();
                    }
                }
            });
        }
        application.registerActivityLifecycleCallbacks(new ProcessLifecycleCallbacks(this));
    }

    void activityStarted() {
        startedCount++;
        if (startedCount == 1 && stopSent) {
            registry.handleEvent(LifecycleEvent.ON_START);
            stopSent = false;
        }
    }

    /** The first resumed activity sends ON_RESUME after a pause, or else cancels the pending pause. */
    public void activityResumed() {
        resumedCount++;
        if (resumedCount == 1) {
            if (pauseSent) {
                registry.handleEvent(LifecycleEvent.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }
}
