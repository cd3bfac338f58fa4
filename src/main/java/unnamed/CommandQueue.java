/*
 * Lets a fixed number of root commands run at a time, the others waiting their turn in order: a
 * fair semaphore.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public final class CommandQueue extends Semaphore {
    public CommandQueue(int permits) {
        super(permits, true);
    }
}
