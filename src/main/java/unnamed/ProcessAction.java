/*
 * The timer task of a root process: when it fires, the process has outlived its time and is
 * destroyed.
 */
package unnamed;

public final class ProcessAction implements Runnable {
    private final int index;
    private final Process process;

    public ProcessAction(int index, Process process) {
        this.index = index;
        this.process = process;
    }

    @Override
    public void run() {
        switch (index) {
            case 4:
                // The last resort after toybox timeout's TERM and KILL, so no more asking.
                process.destroyForcibly();
                return;
            default:
                Unreachable.fail();
        }
    }
}
