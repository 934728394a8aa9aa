/*
 * Thresholds and delays for a praise prompt, read by Gson from snake_case keys and passed between
 * Android components as a Parcelable. The no-arg constructor supplies a full set of defaults,
 * which Gson keeps for any key the JSON omits. writeToParcel and PraiseConditionCreator must list
 * the eight fields in the same order and with the same types, including the long
 * installedDelayDuration and the boolean stored as an int.
 */
package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PraiseCondition implements Parcelable {

    @SerializedName("praise_ratio")
    private final int praiseRatio;
    @SerializedName("praise_gift_ratio")
    private final int praiseGiftRatio;
    /**
     * Exposed through getPraiseMemberDuration and labeled praiseMemberDuration in toString.
     */
    @SerializedName("praise_member")
    private final int praiseMember;
    @SerializedName("praise_stay_duration")
    private final int praiseStayDuration;
    @SerializedName("connected_delay_duration")
    private final int connectedDelayDuration;
    /**
     * The only long field; it uses the long parcel calls and is folded to an int in hashCode.
     */
    @SerializedName("installed_delay_duration")
    private final long installedDelayDuration;
    @SerializedName("enter_member_page_count")
    private final int enterMemberPageCount;
    @SerializedName("praise_after_invitation")
    private final boolean praiseAfterInvitation;
    /**
     * Parcelable requires this public static CREATOR; the static block below assigns it.
     */
    public static final Creator<PraiseCondition> CREATOR;

    @Override
    public final int hashCode() {
        // Combines all eight fields with multiplier 31 in declaration order, the same order equals
        // checks them.
        int result = this.praiseRatio;

        result = result * 31 + this.praiseGiftRatio;
        result = result * 31 + this.praiseMember;
        result = result * 31 + this.praiseStayDuration;
        result = result * 31 + this.connectedDelayDuration;
        result = result * 31;
        // Folds the long into an int by XORing its high 32 bits into its low 32 bits; the default
        // 259200 fits in 32 bits, so its high half is 0 and the fold adds 259200.
        result += (int) (this.installedDelayDuration ^ this.installedDelayDuration >>> 32);
        result = result * 31 + this.enterMemberPageCount;
        // true adds 1 and false adds 0.
        result = result * 31 + (this.praiseAfterInvitation ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("PraiseCondition(praiseRatio=").append(this.praiseRatio)
                .append(", praiseGiftRatio=").append(this.praiseGiftRatio).append(", praiseMemberDuration=")
                .append(this.praiseMember).append(", praiseStayDuration=").append(this.praiseStayDuration)
                .append(", connectedDelayDuration=").append(this.connectedDelayDuration)
                .append(", installedDelayDuration=").append(this.installedDelayDuration)
                .append(", enterMemberPageCount=").append(this.enterMemberPageCount)
                .append(", praiseAfterInvitation=").append(this.praiseAfterInvitation).append(')').toString();
    }

    static {
        CREATOR = new PraiseConditionCreator();
    }

    public PraiseCondition() {
        // Defaults in constructor order: praiseRatio 100, praiseGiftRatio 100, praiseMember 3,
        // praiseStayDuration 10, connectedDelayDuration 300, installedDelayDuration 259200,
        // enterMemberPageCount 3, praiseAfterInvitation true.
        this(100, 100, 3, 10, 300, 259200L, 3, true);
    }

    public PraiseCondition(
            final int praiseRatio,
            final int praiseGiftRatio,
            final int praiseMember,
            final int praiseStayDuration,
            final int connectedDelayDuration,
            final long installedDelayDuration,
            final int enterMemberPageCount,
            final boolean praiseAfterInvitation) {
        this.praiseRatio = praiseRatio;
        this.praiseGiftRatio = praiseGiftRatio;
        this.praiseMember = praiseMember;
        this.praiseStayDuration = praiseStayDuration;
        this.connectedDelayDuration = connectedDelayDuration;
        this.installedDelayDuration = installedDelayDuration;
        this.enterMemberPageCount = enterMemberPageCount;
        this.praiseAfterInvitation = praiseAfterInvitation;
    }

    public final int getConnectedDelayDuration() {
        return this.connectedDelayDuration;
    }

    public final int getEnterMemberPageCount() {
        return this.enterMemberPageCount;
    }

    public final long getInstalledDelayDuration() {
        return this.installedDelayDuration;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean isPraiseAfterInvitation() {
        return this.praiseAfterInvitation;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PraiseCondition))
            return false;
        PraiseCondition praiseCondition = (PraiseCondition) other;
        if (this.praiseRatio != praiseCondition.praiseRatio)
            return false;
        if (this.praiseGiftRatio != praiseCondition.praiseGiftRatio)
            return false;
        if (this.praiseMember != praiseCondition.praiseMember)
            return false;
        if (this.praiseStayDuration != praiseCondition.praiseStayDuration)
            return false;
        if (this.connectedDelayDuration != praiseCondition.connectedDelayDuration)
            return false;
        if (this.installedDelayDuration != praiseCondition.installedDelayDuration)
            return false;
        if (this.enterMemberPageCount != praiseCondition.enterMemberPageCount)
            return false;
        if (this.praiseAfterInvitation != praiseCondition.praiseAfterInvitation)
            return false;
        return true;
    }

    public final int getPraiseGiftRatio() {
        return this.praiseGiftRatio;
    }

    /**
     * Returns the praise_member value, whatever the getter's name says.
     */
    public final int getPraiseMemberDuration() {
        return this.praiseMember;
    }

    public final int getPraiseRatio() {
        return this.praiseRatio;
    }

    public final int getPraiseStayDuration() {
        return this.praiseStayDuration;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Must match the read order in createFromParcel: five ints, one long, one int, then the
        // boolean as 1 or 0.
        out.writeInt(this.praiseRatio);
        out.writeInt(this.praiseGiftRatio);
        out.writeInt(this.praiseMember);
        out.writeInt(this.praiseStayDuration);
        out.writeInt(this.connectedDelayDuration);
        out.writeLong(this.installedDelayDuration);
        out.writeInt(this.enterMemberPageCount);
        out.writeInt(this.praiseAfterInvitation ? 1 : 0);
    }

    public static final class PraiseConditionCreator implements Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads run left to right in the written order; the last int maps any nonzero value to
            // true, so 1 restores true and 0 restores false.
            return new PraiseCondition(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0
            );
        }

        @Override
        public final Object[] newArray(final int size) {
            return new PraiseCondition[size];
        }
    }
}
