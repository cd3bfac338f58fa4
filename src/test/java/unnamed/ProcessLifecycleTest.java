/*
 * Tracks process-wide lifecycle events from one ProcessLifecycleState attached to the application,
 * recording each event name from its registry. Pause and stop are held back until 700 ms after the
 * last activity pauses, and the tests step the main looper's clock to see when they fire.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleTest {
    final List<String> events = new ArrayList<>();

    @Before
    public void attach() {
        ProcessLifecycleState state = new ProcessLifecycleState();
        state.registry.addObserver(event -> events.add(event.name()));
        state.attach(RuntimeEnvironment.getApplication());
    }

    void passes(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void lastActivityLeavingSendsPauseThenStop700msLater() {
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertEquals(List.of("ON_CREATE", "ON_START", "ON_RESUME"), events);
        passes(699);
        assertEquals(3, events.size());
        passes(1);
        assertEquals(List.of("ON_CREATE", "ON_START", "ON_RESUME", "ON_PAUSE", "ON_STOP"), events);
    }

    @Test
    public void resumingWithinTheDelayCancelsThePendingPause() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup().pause();
        passes(500);
        // Resuming at 500 ms cancels the pending pause without a second ON_RESUME, and the new
        // pause restarts the 700 ms wait, so ON_PAUSE lands at 1200 ms.
        activity.resume().pause();
        passes(699);
        assertEquals(3, events.size());
        passes(1);
        assertEquals("ON_PAUSE", events.get(3));
    }

    @Test
    public void stopAfterSentPauseIsImmediateAndComingBackStartsAndResumes() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup().pause();
        passes(700);
        // Once ON_PAUSE was sent, stop is sent at once, and coming back sends ON_START and
        // ON_RESUME but no ON_CREATE.
        activity.stop();
        activity.start().resume();
        assertEquals(List.of("ON_CREATE", "ON_START", "ON_RESUME", "ON_PAUSE", "ON_STOP", "ON_START", "ON_RESUME"), events);
    }
}
