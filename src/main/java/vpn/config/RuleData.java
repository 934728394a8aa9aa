/*
 * Single rule string parsed by Gson from the "rule" key, compared and hashed by that string.
 */
package vpn.config;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RuleData {

    @SerializedName("rule")
    private final String rule;

    @Override
    public final String toString() {
        return new StringBuilder().append("RuleData(rule=").append(this.rule).append(')').toString();
    }

    public RuleData() {
        // An empty default keeps rule non-null for hashCode when the JSON lacks the key.
        this.rule = "";
    }

    public final String getRule() {
        return this.rule;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof RuleData))
            return false;
        RuleData ruleData = (RuleData) other;
        if (!Intrinsics.areEqual(this.rule, ruleData.rule))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.rule.hashCode();
    }
}
