/*
 * The report fragment that, below API 29, tells its listener when its activity is created, started
 * and resumed.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;

public class DispatchFragment extends Fragment {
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
        if (listener != null) {
            listener.onCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onResume();
        }
    }
}
