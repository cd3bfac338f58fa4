/*
 * Makes Font.Builder instances.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.fonts.Font;

public final class FontBuilderCompat {
    private FontBuilderCompat() {
    }

    /** A builder for the font in the given asset. */
    public static Font.Builder fromAsset(AssetManager assets, String path) {
        return new Font.Builder(assets, path);
    }
}
