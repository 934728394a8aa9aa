/*
 * STUB: stands in for Glide's ByteBufferUtil (temporary buffer and SafeArray), a library internal
 * that the renamed build merged into app/utils/AppHelper.kt (Glide). Not served as such; only the
 * members AppHelper uses.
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
