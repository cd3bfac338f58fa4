/*
 * Reads all of a process's stderr as UTF-8 text.
 */
package unnamed;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public final class ProcessCallable implements Callable {
    private final int index;
    private final Process process;

    public ProcessCallable(int index, Process process) {
        this.index = index;
        this.process = process;
    }

    @Override
    public Object call() throws Exception {
        switch (index) {
            case 2:
                // readAllBytes blocks until the process closes its stderr, usually when it exits;
                // try-with-resources then closes the stream even if reading fails.
                try (InputStream stderr = process.getErrorStream()) {
                    return new String(stderr.readAllBytes(), StandardCharsets.UTF_8);
                }
            default:
                // Any index but 2 throws NoWhenBranchMatchedException here, so the null return
                // below is never reached.
                Unreachable.fail();
                return null;
        }
    }
}
