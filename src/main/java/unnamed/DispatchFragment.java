/*
 * The report fragment that, below API 29, tells its listener when its activity is created, started
 * and resumed. STATE holds the last of these reports made by any report fragment.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;

public class DispatchFragment extends Fragment {
    /** The last event reported (a LifecycleEvent ordinal), -1 before any. */
    public static int STATE = -1;
    public Listener listener;

    /** Hears the start-up steps of the fragment's activity. */
    public interface Listener {
        void onCreate();

        void onStart();

        void onResume();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        STATE = LifecycleEvent.ON_CREATE.ordinal();
        if (listener != null) {
            listener.onCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        STATE = LifecycleEvent.ON_START.ordinal();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        STATE = LifecycleEvent.ON_RESUME.ordinal();
        if (listener != null) {
            listener.onResume();
        }
    }
}
