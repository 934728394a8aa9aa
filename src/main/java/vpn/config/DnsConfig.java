/*
 * DNS settings parsed by Gson from keys such as use-hosts and fake-ip-range, with value equality
 * and a converter to app.vpn.DnsConfig. The list fields and the fallback filter may be null after
 * parsing; toDnsConfig substitutes empty lists and a default filter. disable is the one method
 * that changes a field after parsing.
 */
package vpn.config;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class DnsConfig {

    @SerializedName("enable")
    private boolean enable = false;
    @SerializedName("use-hosts")
    private boolean useHosts = false;
    /**
     * Starts null and stays null unless Gson sets it from the JSON, so getNameservers may return
     * null.
     */
    @SerializedName("nameservers")
    private final List<String> nameservers = null;
    @SerializedName("fake-ip-range")
    private final String fakeIpRange;
    @SerializedName("fake-ip-filter")
    private final List<String> fakeIpFilter;
    @SerializedName("fallback")
    private final List<String> fallback;
    @SerializedName("fallback-filter")
    private final FallbackFilter fallbackFilter;

    @Override
    public final int hashCode() {
        // fakeIpRange is hashed without a null check, so this needs it non-null; the constructor
        // sets it to an empty string.
        int result = this.enable ? 1 : 0;
        result = result * 31 + (this.useHosts ? 1 : 0);
        result = result * 31 + (this.nameservers == null ? 0 : this.nameservers.hashCode());
        result = result * 31 + this.fakeIpRange.hashCode();
        result = result * 31 + (this.fakeIpFilter == null ? 0 : this.fakeIpFilter.hashCode());
        result = result * 31 + (this.fallback == null ? 0 : this.fallback.hashCode());
        result = result * 31 + (this.fallbackFilter == null ? 0 : this.fallbackFilter.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("DNS(enable=").append(this.enable).append(", useHosts=")
                .append(this.useHosts).append(", nameservers=").append(this.nameservers).append(", fakeIpRange=")
                .append(this.fakeIpRange).append(", fakeIpFilter=").append(this.fakeIpFilter)
                .append(", fallback=").append(this.fallback).append(", fallbackFilter=").append(this.fallbackFilter)
                .append(')').toString();
    }

    /**
     * Only fakeIpRange gets a non-null default; the lists and the filter start null.
     */
    public DnsConfig() {
        this.fakeIpRange = "";
        this.fakeIpFilter = null;
        this.fallback = null;
        this.fallbackFilter = null;
    }

    public final List<String> getNameservers() {
        return this.nameservers;
    }

    /**
     * Null lists are replaced with an empty list. A null fallbackFilter becomes new
     * app.vpn.FallbackFilter(0). No null list is passed on.
     */
    public final app.vpn.DnsConfig toDnsConfig() {
        // The converted object takes fallback before fakeIpRange, an order that differs from the
        // field order here, so keep each argument in its position when changing this call.
        return new app.vpn.DnsConfig(
                this.enable,
                this.useHosts,
                this.nameservers == null ? CollectionsKt.emptyList() : this.nameservers,
                this.fallback == null ? CollectionsKt.emptyList() : this.fallback,
                this.fakeIpRange,
                this.fakeIpFilter == null ? CollectionsKt.emptyList() : this.fakeIpFilter,
                this.fallbackFilter != null ? this.fallbackFilter.toFilter() :
                        new app.vpn.FallbackFilter(0)
        );
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DnsConfig))
            return false;
        DnsConfig dnsConfig = (DnsConfig) other;
        if (this.enable != dnsConfig.enable)
            return false;
        if (this.useHosts != dnsConfig.useHosts)
            return false;
        // Intrinsics.areEqual treats two nulls as equal, so lists that were never set compare
        // equal.
        if (!Intrinsics.areEqual(this.nameservers, dnsConfig.nameservers))
            return false;
        if (!Intrinsics.areEqual(this.fakeIpRange, dnsConfig.fakeIpRange))
            return false;
        if (!Intrinsics.areEqual(this.fakeIpFilter, dnsConfig.fakeIpFilter))
            return false;
        if (!Intrinsics.areEqual(this.fallback, dnsConfig.fallback))
            return false;
        if (!Intrinsics.areEqual(this.fallbackFilter, dnsConfig.fallbackFilter))
            return false;
        return true;
    }

    public final void disable() {
        // Turns DNS off while leaving every other setting as parsed.
        this.enable = false;
    }
}
