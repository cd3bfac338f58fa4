/*
 * Feeds a process's stdin: hands the stream to the writer, then closes it so the process sees end
 * of file; the writer's failure is the task's.
 */
package unnamed;

import java.io.OutputStream;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class ProcessWriteCallable implements Callable {
    private final Process process;
    private final int index;
    private final Function1 writer;

    public ProcessWriteCallable(Process process, int index, Function1 writer) {
        this.process = process;
        this.index = index;
        this.writer = writer;
    }

    @Override
    public Object call() throws Exception {
        switch (index) {
            case 4: {
                OutputStream stdin = process.getOutputStream();
                try {
                    writer.invoke(stdin);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(stdin, th);
                    throw th;
                }
                CloseableKt.closeFinally(stdin, null);
                return Unit.INSTANCE;
            }
            default:
                Unreachable.fail();
                return null;
        }
    }
}
