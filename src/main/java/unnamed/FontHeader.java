/*
 * The header of an sfnt font file (TrueType, OpenType, or a collection of them) and its table
 * directory.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FontHeader {
    private FontHeader() {
    }

    /** The tables every TrueType and OpenType font lists: cmap, head, hhea, hmtx, maxp, name, post. */
    public static final int[] TAGS = {
        0x636d6170, 0x68656164, 0x68686561, 0x686d7478, 0x6d617870, 0x6e616d65, 0x706f7374,
    };

    private static final int TRUETYPE = 0x00010000;
    private static final int APPLE_TRUE = 0x74727565; // 'true'
    private static final int OPENTYPE_CFF = 0x4f54544f; // 'OTTO'
    private static final int COLLECTION = 0x74746366; // 'ttcf'

    /**
     * The table directory (tag to table offset, in directory order) of the font at the start of a
     * big-endian buffer, of the first font for a collection; null when the buffer starts with no
     * font header or the directory lacks one of TAGS. Reads with absolute gets, so a directory
     * running past the buffer's limit throws IndexOutOfBoundsException.
     */
    public static Map<Integer, Integer> parse(ByteBuffer buffer) {
        int start = 0;
        if (buffer.getInt(0) == COLLECTION) {
            // ttcf, version, font count, then the offset of each font's own header
            if (buffer.getInt(8) < 1) {
                return null;
            }
            start = buffer.getInt(12);
        }
        int version = buffer.getInt(start);
        if (version != TRUETYPE && version != APPLE_TRUE && version != OPENTYPE_CFF) {
            return null;
        }
        int count = buffer.getShort(start + 4) & 0xffff;
        Map<Integer, Integer> tables = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            // each record: tag, checksum, offset, length
            int record = start + 12 + 16 * i;
            tables.put(buffer.getInt(record), buffer.getInt(record + 8));
        }
        for (int tag : TAGS) {
            if (!tables.containsKey(tag)) {
                return null;
            }
        }
        return tables;
    }
}
