/*
 * Invite code with its total day count and member count, filled by Gson from the invite_code,
 * total_day_count and total_member keys, with value equality.
 */
package vpn.config;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class InviteCode {

    @SerializedName("invite_code")
    private final String inviteCode;

    @SerializedName("total_day_count")
    private final int totalDayCount;

    @SerializedName("total_member")
    private final int totalMember;

    @Override
    public final String toString() {
        return new StringBuilder().append("InviteCode(inviteCode=").append(this.inviteCode)
                .append(", totalDayCount=").append(this.totalDayCount).append(", totalMember=")
                .append(this.totalMember).append(')').toString();
    }

    /**
     * An empty code and zero counts stand until Gson overwrites the fields.
     */
    public InviteCode() {
        this.inviteCode = "";
        this.totalDayCount = 0;
        this.totalMember = 0;
    }

    public final String getInviteCode() {
        return this.inviteCode;
    }

    public final int getTotalDayCount() {
        return this.totalDayCount;
    }

    public final int getTotalMember() {
        return this.totalMember;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof InviteCode))
            return false;
        InviteCode inviteCode = (InviteCode) other;
        if (!Intrinsics.areEqual(this.inviteCode, inviteCode.inviteCode))
            return false;
        if (this.totalDayCount != inviteCode.totalDayCount)
            return false;
        if (this.totalMember != inviteCode.totalMember)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines code, day count and member count with multiplier 31: for a code whose hash is
        // h, 3 days and 2 members give (h*31+3)*31+2 = h*961+95.
        int result = this.inviteCode.hashCode();
        result = result * 31 + this.totalDayCount;
        result = result * 31 + this.totalMember;
        return result;
    }
}
