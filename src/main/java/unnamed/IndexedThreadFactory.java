/*
 * Makes the daemon threads of an executor, named after the factory's index and a running count,
 * so they never keep the process alive.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class IndexedThreadFactory implements ThreadFactory {
    private final int index;
    private final AtomicInteger count = new AtomicInteger();

    public IndexedThreadFactory(int index) {
        this.index = index;
    }

    /** A daemon thread named yhwh-INDEX-N. */
    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "yhwh-" + index + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
