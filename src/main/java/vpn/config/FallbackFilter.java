/*
 * Fallback DNS filter parsed by Gson from the geoip, geoipCode, ipcidr and domain keys, with value
 * equality and conversion to app.vpn.FallbackFilter. geoipCode defaults to an empty string, while
 * both lists default to null and stay null when the JSON omits them.
 */
package vpn.config;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class FallbackFilter {
    @SerializedName("geoip")
    private final boolean geoip;
    @SerializedName("geoipCode")
    private final String geoipCode;
    @SerializedName("ipcidr")
    private final List<String> ipcidr;
    @SerializedName("domain")
    private final List<String> domain;

    @Override
    public final int hashCode() {
        int result = this.geoip ? 1 : 0;
        // Needs geoipCode non-null, as the constructor sets it; the lists hash null-safely as 0.
        result = result * 31 + this.geoipCode.hashCode();
        result = result * 31 + (this.ipcidr == null ? 0 : this.ipcidr.hashCode());
        result = result * 31 + (this.domain == null ? 0 : this.domain.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("FallbackFilter(geoip=").append(this.geoip)
                .append(", geoipCode=").append(this.geoipCode).append(", ipcidr=").append(this.ipcidr)
                .append(", domain=").append(this.domain).append(')').toString();
    }

    /**
     * Defaults: geoip off, empty geoipCode and no lists.
     */
    public FallbackFilter() {
        this.geoip = false;
        this.geoipCode = "";
        this.ipcidr = null;
        this.domain = null;
    }

    /**
     * Null lists are swapped for an empty list so the converted filter never receives null.
     */
    public final app.vpn.FallbackFilter toFilter() {
        // Arguments are passed in field order: geoip, geoipCode, ipcidr, domain.
        return new app.vpn.FallbackFilter(
                this.geoip,
                this.geoipCode,
                this.ipcidr == null ? CollectionsKt.emptyList() : this.ipcidr,
                this.domain == null ? CollectionsKt.emptyList() : this.domain
        );
    }

    @Override
    public final boolean equals(final Object that) {
        if (this == that)
            return true;
        if (!(that instanceof FallbackFilter))
            return false;
        FallbackFilter fallbackFilter = (FallbackFilter) that;
        if (this.geoip != fallbackFilter.geoip)
            return false;
        if (!Intrinsics.areEqual(this.geoipCode, fallbackFilter.geoipCode))
            return false;
        // areEqual treats null as equal to null but not to an empty list, so a missing list and an
        // empty one differ here even though toFilter turns both into empty lists.
        if (!Intrinsics.areEqual(this.ipcidr, fallbackFilter.ipcidr))
            return false;
        if (!Intrinsics.areEqual(this.domain, fallbackFilter.domain))
            return false;
        return true;
    }
}
