/*
 * Readers of a root process's stdout, chosen by index: 8 gives the trimmed text (the output of
 * id -u); 7 and 10, for scripts whose output means nothing, read it to its end so the script never
 * stalls on a full pipe, and give Unit.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessFunction implements Function1 {
    private final int index;

    public ProcessFunction(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object process) {
        try {
            InputStream stdout = ((Process) process).getInputStream();
            switch (index) {
                case 8:
                    return new String(stdout.readAllBytes(), StandardCharsets.UTF_8).trim();
                case 7:
                case 10:
                    stdout.transferTo(OutputStream.nullOutputStream());
                    return Unit.INSTANCE;
                default:
                    Unreachable.fail();
                    return null;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Lets the IOException leave unwrapped, although invoke declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
