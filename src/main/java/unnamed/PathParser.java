/*
 * Readers of a root process's stdout that give a path, chosen by index. 9 reads the line that
 * readlink -e printed and gives the path without its line end.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

public final class PathParser implements Function1 {
    private final int index;

    public PathParser(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object process) {
        try {
            String output = new String(((Process) process).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            switch (index) {
                case 9:
                    if (!output.endsWith("\n")) {
                        throw new IOException("Unexpected path: " + output);
                    }
                    return output.substring(0, output.length() - 1);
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
