/*
 * A video frame scaled by the decoder to fit 192 by 192 pixels (API 27 and above).
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public final class RetrieverCompat {
    private RetrieverCompat() {
    }

    /** The decoder's representative frame (time -1), or null when it has none. */
    public static Bitmap scaledFrame(MediaMetadataRetriever retriever) {
        return retriever.getScaledFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 192, 192);
    }
}
