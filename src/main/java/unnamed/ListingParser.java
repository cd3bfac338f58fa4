/*
 * Readers of a root process's stdout that list a folder, chosen by index. 13 reads the output of
 * the listing script of UriFileOperations: for each child its name, link flag and stat's
 * "%f %s %Y", each ended by a NUL, or the name, 0 and an empty stat when describe failed; it gives
 * the entry maps of the children that could be described, in the shape of StringBoundFunction's.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListingParser implements Function1 {
    private final String path;
    private final int index;

    public ListingParser(String path, int index) {
        this.path = path;
        this.index = index;
    }

    @Override
    public Object invoke(Object process) {
        try {
            String output = new String(((Process) process).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            switch (index) {
                case 13:
                    return list(output);
                default:
                    Unreachable.fail();
                    return null;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private List list(String output) throws IOException {
        String[] fields = output.split("\0", -1);
        if (fields.length % 3 != 1 || !fields[fields.length - 1].isEmpty()) {
            throw new IOException("Unexpected listing of " + path + ".");
        }
        List entries = new ArrayList(fields.length / 3);
        for (int i = 0; i + 2 < fields.length; i += 3) {
            // A child that vanished or cannot be read between the listing and its stat is left out.
            if (!fields[i + 2].isEmpty()) {
                entries.add(StringBoundFunction.describe(new File(path, fields[i]).getPath(), fields[i + 1], fields[i + 2]));
            }
        }
        return entries;
    }

    // Lets the IOException leave unwrapped, although invoke declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
