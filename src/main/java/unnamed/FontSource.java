/*
 * A source of one font, given as a Typeface, as a Font.Builder or as its raw bytes.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface FontSource {
    Typeface createTypeface();

    Font.Builder createFontBuilder();

    /** The font's bytes, or null when the source holds no font. */
    ByteBuffer readBuffer() throws IOException;
}
