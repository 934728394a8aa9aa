/*
 * STUB: stands in for Glide's ResourceTranscoder (GIF drawable to bytes), a library internal that
 * the renamed build merged into app/utils/AppHelper.kt (Glide). Not served as such; only the
 * members AppHelper uses.
 */
package converter;

import policy.RetryPolicy;
import resources.Supplier;

public interface ByteConverter {
    Supplier toByteArray(Supplier resource, RetryPolicy options);
}
