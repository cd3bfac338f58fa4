/*
 * Readers of a root process's stdout bound to a path, chosen by index. 14 reads the output of
 * RootShell's describe script for the path (link flag, then stat's "%f %s %Y": raw mode in hex,
 * size, modification seconds, each ended by a NUL) and gives the path's entry map, in the shape of
 * the module's other entries:
 *   uri      String   yhwh-root:///PATH (Uri.fromFile's encoding, with the yhwh-root scheme)
 *   name     String   the path's last segment
 *   folder   Boolean  the mode is a directory's (of the target, for a resolved symlink)
 *   symlink  Boolean  the path itself is a symbolic link
 *   size     Long     bytes; only for non-folders
 *   modified Long     milliseconds since the epoch
 *   mime     String   guessed from the name; only for non-folders, and only when known
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class StringBoundFunction implements Function1 {
    private final String path;
    private final int index;

    public StringBoundFunction(String path, int index) {
        this.path = path;
        this.index = index;
    }

    @Override
    public Object invoke(Object process) {
        try {
            InputStream stdout = ((Process) process).getInputStream();
            String output = new String(stdout.readAllBytes(), StandardCharsets.UTF_8);
            switch (index) {
                case 14:
                    return describe(output);
                default:
                    Unreachable.fail();
                    return null;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private Map describe(String output) throws IOException {
        String[] fields = output.split("\0", -1);
        if (fields.length != 3 || !fields[2].isEmpty()) {
            throw new IOException("Unexpected description of " + path + ".");
        }
        return describe(path, fields[0], fields[1]);
    }

    /** The entry map of path from its link flag and stat fields; ListingParser reads each child by it. */
    static Map describe(String path, String link, String metadata) throws IOException {
        String[] stat = metadata.split(" ");
        if (stat.length != 3 || !(link.equals("0") || link.equals("1"))) {
            throw new IOException("Unexpected description of " + path + ".");
        }
        int mode;
        long size;
        long modifiedSeconds;
        try {
            mode = Integer.parseInt(stat[0], 16);
            size = Long.parseLong(stat[1]);
            modifiedSeconds = Long.parseLong(stat[2]);
        } catch (NumberFormatException e) {
            throw new IOException("Unexpected description of " + path + ".", e);
        }
        // S_IFMT and S_IFDIR
        boolean folder = (mode & 0xF000) == 0x4000;
        return FileUris.entry(new File(path), "yhwh-root", folder, link.equals("1"), size, modifiedSeconds * 1000);
    }

    // Lets the IOException leave unwrapped, although invoke declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
