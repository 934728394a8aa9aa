/*
 * Stand-in for the parts of Glide's ByteBufferUtil that AppHelper's GIF transcoder uses: its
 * temporary buffer and its SafeArray view of a backing array (both private in the library).
 */
package buffers;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferPool {
    /** A reusable temporary buffer. */
    public static final AtomicReference<byte[]> cache = new AtomicReference<>();

    /** A view of a backing array: offset and limit within it. */
    public static final class ByteSlice {
        public final byte[] array;
        public final int offset;
        public final int limit;

        public ByteSlice(byte[] array, int offset, int limit) {
            this.array = array;
            this.offset = offset;
            this.limit = limit;
        }
    }

    private BufferPool() {
    }
}
