/*
 * The file-system path of a URI of a given scheme.
 */
package unnamed;

import android.net.Uri;

public final class UriPaths {
    private UriPaths() {
    }

    /** The URI's decoded path; the URI must have the scheme and a path. */
    public static String toFilePath(Uri uri, String scheme) {
        String path = uri.getPath();
        if (!scheme.equals(uri.getScheme()) || path == null) {
            throw new IllegalArgumentException("Not a " + scheme + ": path: " + uri);
        }
        return path;
    }
}
