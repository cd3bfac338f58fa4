/*
 * Tests AssetFontProvider against the real font in src/main/assets and against byte arrays packed
 * as an asset. The read helper zips the bytes as assets/a, opens the zip with its own
 * AssetManager, and turns the provider's readBuffer into an array, with null kept as null. The
 * tests compare that array with the input or expect null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.res.AssetManager;
import com.facebook.react.bridge.ReactApplicationContext;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetFontProviderTest {
    static final String FONT = "fonts/DejaVuSansMono.ttf";
    final AssetFontProvider app = new AssetFontProvider(new ReactApplicationContext(RuntimeEnvironment.getApplication()), FONT);

    static byte[] font() throws Exception {
        return Files.readAllBytes(Paths.get("src/main/assets", FONT));
    }

    // readBuffer of an asset holding the given bytes, as bytes
    static byte[] read(byte[] bytes) throws Exception {
        // AssetManager.addAssetPath opens the zip the way it opens an APK, where an asset named a
        // is the entry assets/a.
        File apk = File.createTempFile("assets", ".zip");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/a"));
            zip.write(bytes);
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Overriding getAssets makes the provider read this zip rather than the application's
        // assets.
        return bytes(new AssetFontProvider(new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        }, "a").readBuffer());
    }

    static byte[] bytes(ByteBuffer buffer) {
        if (buffer == null) return null;
        // Sized by remaining(), so only the bytes between position and limit are copied.
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }

    @Test
    public void givesTypefaceAndFontBuilder() throws Exception {
        assertNotNull(app.createTypeface());
        assertNotNull(app.createFontBuilder().build());
    }

    @Test
    public void readsARealFontWhole() throws Exception {
        assertArrayEquals(font(), bytes(app.readBuffer()));
    }

    @Test
    public void fileThatIsNoFontGivesNull() throws Exception {
        assertNull(read("just some text, not a font".getBytes()));
        byte[] noCmap = font();
        // 12 + 16 * 5 = 92 skips the 12-byte header and five 16-byte table records; changing that
        // tag's first byte leaves no cmap to find.
        noCmap[12 + 16 * 5] = 'x'; // the directory's sixth tag, cmap
        assertNull(read(noCmap));
    }

    @Test
    public void shortFiles() throws Exception {
        // 11 bytes is one short of the 12-byte header.
        assertNull(read(Arrays.copyOf(font(), 11)));
        // a header whose directory is cut off still counts as a font
        byte[] cut = Arrays.copyOf(font(), 100);
        assertArrayEquals(cut, read(cut));
    }

    @Test
    public void collectionIsReadByItsFirstFont() throws Exception {
        // The four ints take 16 bytes, so the offset 16 points at the font bytes put right after
        // them, 4984 of them to fill 5000.
        ByteBuffer ttc = ByteBuffer.allocate(5000).putInt(0x74746366).putInt(0x10000).putInt(1).putInt(16);
        ttc.put(font(), 0, 4984);
        // The whole 5000-byte buffer comes back, header included.
        assertEquals(5000, read(ttc.array()).length);
    }
}
