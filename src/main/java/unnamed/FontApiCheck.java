/*
 * Checks that the platform has the font API of android.graphics.fonts (API 29).
 */
package unnamed;

import android.os.Build;

public final class FontApiCheck {
    private FontApiCheck() {
    }

    public static void ensureAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new UnsupportedOperationException("android.graphics.fonts needs API 29, this is API " + Build.VERSION.SDK_INT);
        }
    }
}
