/*
 * Options value for a Play services Api that needs no settings: every instance compares equal to
 * every other and all share one hash code.
 */
package api.client;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class NoOptions implements com.google.android.gms.common.api.Api.ApiOptions {

    /**
     * Shared instance; since all NoOptions are equal, callers can reuse this one instead of
     * creating new ones.
     */
    public static final api.client.NoOptions INSTANCE = new api.client.NoOptions();

    @Override
    public final boolean equals(final Object other) {
        if (other == this)
            return true;

        if (!(other instanceof NoOptions))
            return false;

        // Each term compares null with null and is true, so any two NoOptions are equal.
        return Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array, so every instance returns the same value, as equals requires.
        return Arrays.hashCode(
                new Object[]{
                        Boolean.FALSE,
                        Boolean.FALSE,
                        null,
                        Boolean.FALSE,
                        Boolean.FALSE,
                        null,
                        null,
                        null,
                        null
                }
        );
    }
}
