/*
 * STUB: stands in for Glide's BytesResource, a library internal that the renamed build merged into
 * app/utils/AppHelper.kt (Glide). Not served as such; only the members AppHelper uses.
 */
package bytes;

import resources.Supplier;

public final class ByteResponse implements Supplier {
    private final byte[] bytes;

    public ByteResponse(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
