/*
 * Supplies one font asset in three forms: a Typeface, a Font.Builder after the font API check, and
 * a raw ByteBuffer. readBuffer reads up to 4092 leading bytes and checks them with
 * FontHeader.parse. On a match it passes those bytes and the still-open stream to
 * StreamBuffers.readRest; otherwise it returns null. The stream is closed on both success and
 * failure.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.io.CloseableKt;

public final class AssetFontProvider implements FontSource {
    public final String assetPath;
    public final ReactApplicationContext context;

    public AssetFontProvider(ReactApplicationContext context, String assetPath) {
        this.assetPath = assetPath;
        this.context = context;
    }

    @Override
    public final Typeface createTypeface() {
        return Typeface.createFromAsset(this.context.getAssets(), this.assetPath);
    }

    @Override
    public final Font.Builder createFontBuilder() {
        FontApiCheck.ensureAvailable();
        return new Font.Builder(this.context.getAssets(), this.assetPath);
    }

    @Override
    public final ByteBuffer readBuffer() throws IOException {
        ByteBuffer buffer;
        InputStream stream = this.context.getAssets().open(this.assetPath);
        try {
            stream.getClass();
            byte[] header = new byte[4092];
            int matched = 0;
            int offset;
            int bytesRead;
            // read may return fewer bytes than asked for, so the loop repeats until 4092 bytes are
            // read or the stream ends; offset ends as the byte count.
            for(offset = 0; offset < 4092; offset += bytesRead) {
                bytesRead = stream.read(header, offset, 4092 - offset);
                if(bytesRead < 0) {
                    break;
                }
            }
            ByteBuffer buff = ByteBuffer.wrap(header, 0, offset);
            buff.getClass();
            ByteBuffer view = buff.duplicate();
            view.order(ByteOrder.BIG_ENDIAN);
            // Fewer than 12 header bytes leave matched at 0, so the method returns null.
            if(view.limit() >= 12) {
                try {
                    if(FontHeader.parse(view) != null) {
                        matched = 1;
                    }
                }
                catch(IndexOutOfBoundsException e) {
                    // An IndexOutOfBoundsException from parse counts as a match, the same as a
                    // non-null result.
                    matched = 1;
                }
            }
            // readRest receives the header buffer, limited to the
            // bytes actually read, together with the stream.
            buffer = matched == 0 ? null : StreamBuffers.readRest(buff, stream);
        }
        catch(Throwable e) {
            try {
                throw e;
            }
            finally {
                CloseableKt.closeFinally(stream, e);
            }
        }
        stream.close();
        return buffer;
    }
}
