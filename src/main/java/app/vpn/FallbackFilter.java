/*
 * Holds fallback DNS filter settings, mapped by Gson from the "geoip", "geoip-code", "ipcidr" and
 * "domain" keys. The object travels nested inside DnsConfig's parcel. It is written as a boolean
 * byte, the code string, then two string lists, and CREATOR reads them back in that same order.
 * Null strings and lists read back from a parcel become "" or empty lists, which keeps the
 * constructor's non-null checks satisfied.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class FallbackFilter implements Parcelable {

    @SerializedName("geoip")
    private final boolean geoip;

    @SerializedName("geoip-code")
    private final String geoipCode;

    @SerializedName("ipcidr")
    private final List<String> ipcidr;

    @SerializedName("domain")
    private final List<String> domain;

    /**
     * Gson calls this constructor and then sets the final fields by reflection, so keys absent
     * from the JSON keep these empty defaults.
     */
    public FallbackFilter() {
        this(0);
    }

    /**
     * The int argument is never read. It only selects the empty settings: geoip off, empty code
     * and no CIDR or domain entries.
     */
    public FallbackFilter(int ignored) {
        this(false, "", CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }

    public FallbackFilter(boolean geoip, String geoipCode, List<String> ipcidr, List<String> domain) {
        Intrinsics.checkNotNullParameter(geoipCode, "geoipCode");
        Intrinsics.checkNotNullParameter(ipcidr, "ipcidr");
        Intrinsics.checkNotNullParameter(domain, "domain");
        this.geoip = geoip;
        this.geoipCode = geoipCode;
        this.ipcidr = ipcidr;
        this.domain = domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeByte(this.geoip ? (byte) 1 : (byte) 0);
        parcel.writeString(this.geoipCode);
        parcel.writeStringList(this.ipcidr);
        parcel.writeStringList(this.domain);
    }

    public static final Parcelable.Creator<FallbackFilter> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The read order must match writeToParcel: the byte, the code, then ipcidr before
            // domain.
            boolean geoip = parcel.readByte() != 0;
            String geoipCode = parcel.readString();
            if (geoipCode == null) {
                geoipCode = "";
            }
            List ipcidr = parcel.createStringArrayList();
            if (ipcidr == null) {
                ipcidr = CollectionsKt.emptyList();
            }
            List domain = parcel.createStringArrayList();
            if (domain == null) {
                domain = CollectionsKt.emptyList();
            }
            return new FallbackFilter(geoip, geoipCode, ipcidr, domain);
        }

        @Override
        public final Object[] newArray(int size) {
            return new FallbackFilter[size];
        }
    };

    /**
     * DnsConfig falls back to this instance when its parcel carries a null filter, and uses it for
     * its own defaults.
     */
    public static final FallbackFilter DEFAULT = new FallbackFilter(0);
}
