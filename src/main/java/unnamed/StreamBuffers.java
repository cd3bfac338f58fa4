/*
 * Byte buffers filled from streams.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StreamBuffers {
    private StreamBuffers() {
    }

    /**
     * The remaining bytes of head followed by the rest of the stream, in one direct buffer (the
     * form font APIs take), positioned at 0. The stream is left open.
     */
    public static ByteBuffer readRest(ByteBuffer head, InputStream stream) throws IOException {
        byte[] rest = stream.readAllBytes();
        ByteBuffer buffer = ByteBuffer.allocateDirect(head.remaining() + rest.length);
        buffer.put(head.duplicate()).put(rest);
        buffer.flip();
        return buffer;
    }
}
