/*
 * Gson-parsed pair of a DnsConfig and a list of rule strings; both start null and stay null when
 * the JSON omits them, so getDns and getRules may return null.
 */
package vpn.config;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RuleConfig {

    @SerializedName("dns")
    private final DnsConfig dns = null;
    @SerializedName("rules")
    private final List<String> rules = null;

    @Override
    public final String toString() {
        return new StringBuilder().append("RuleConfig(dns=").append(this.dns)
                .append(", rules=").append(this.rules).append(')').toString();
    }

    public final DnsConfig getDns() {
        return this.dns;
    }

    public final List<String> getRules() {
        return this.rules;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof RuleConfig))
            return false;
        RuleConfig ruleConfig = (RuleConfig) other;
        if (!Intrinsics.areEqual(this.dns, ruleConfig.dns))
            return false;
        if (!Intrinsics.areEqual(this.rules, ruleConfig.rules))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0 and areEqual treats two nulls as equal, so two configs with
        // nothing parsed are equal and hash alike.
        int result = this.dns == null ? 0 : this.dns.hashCode();
        result = result * 31 + (this.rules == null ? 0 : this.rules.hashCode());
        return result;
    }
}
