/*
 * Files reached by URI: their paths, their deletion and the module's entry map of a file, which
 * the root descriptions of RootShell share:
 *   uri      String   SCHEME:///PATH (Uri.fromFile's encoding, with the given scheme)
 *   name     String   the path's last segment
 *   folder   Boolean  a directory (the target's, for a symlink)
 *   symlink  Boolean  the path itself is a symbolic link
 *   size     Long     bytes; only for non-folders
 *   modified Long     milliseconds since the epoch
 *   mime     String   guessed from the name; only for non-folders, and only when known
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.io.path.PathsKt;

public final class FileUris {
    private FileUris() {
    }

    /** The URI's path; the URI must have the scheme and a path. */
    public static String pathOf(Uri uri, String scheme) {
        return UriPaths.toFilePath(uri, scheme);
    }

    public static String rootPath(Uri uri, String scheme) {
        return pathOf(uri, scheme);
    }

    /** Deletes the file: URI's file or folder with all that it holds. */
    public static void delete(Uri uri) {
        // Symbolic links are deleted, not followed, as rm -r does.
        PathsKt.deleteRecursively(existing(pathOf(uri, "file")).toPath());
    }

    public static Map describe(File file) {
        boolean folder = file.isDirectory();
        return entry(file, "file", folder, Files.isSymbolicLink(file.toPath()), file.length(), file.lastModified());
    }

    public static Map describePath(String path) {
        return describe(existing(path));
    }

    // The path's file; a path with nothing there, not even a broken link, is the user's error.
    private static File existing(String path) {
        File file = new File(path);
        if (!file.exists() && !Files.isSymbolicLink(file.toPath())) {
            UserErrors.raise(path + " does not exist.");
        }
        return file;
    }

    static Map entry(File file, String scheme, boolean folder, boolean symlink, long size, long modified) {
        Map entry = new LinkedHashMap();
        entry.put("uri", Uri.fromFile(file).buildUpon().scheme(scheme).build().toString());
        entry.put("name", file.getName());
        entry.put("folder", folder);
        entry.put("symlink", symlink);
        if (!folder) {
            entry.put("size", size);
        }
        entry.put("modified", modified);
        String mime = folder ? null : URLConnection.guessContentTypeFromName(file.getName());
        if (mime != null) {
            entry.put("mime", mime);
        }
        return entry;
    }
}
