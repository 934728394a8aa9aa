/*
 * Holds DNS settings that Gson maps from JSON keys such as "nameservers" and "fake-ip-range", and
 * that also cross process boundaries as a Parcelable. writeToParcel and CREATOR must keep the same
 * field order: two booleans as bytes, two string lists, the range string, the filter list, then
 * the nested FallbackFilter. The reader replaces a null list, string or filter with an empty value
 * or FallbackFilter.DEFAULT. As a result, an instance built through the constructor never holds
 * null.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class DnsConfig implements Parcelable {

    @SerializedName("enable")
    private boolean enabled;

    @SerializedName("use-hosts")
    private boolean useHosts;

    @SerializedName("nameservers")
    private List<String> nameservers;

    @SerializedName("fallback")
    private List<String> fallback;

    @SerializedName("fake-ip-range")
    private String fakeIpRange;

    @SerializedName("fake-ip-filter")
    private List<String> fakeIpFilter;

    @SerializedName("fallback-filter")
    private FallbackFilter fallbackFilter;

    /**
     * The int argument is never read. It only gives a distinct signature for the all-default
     * settings: disabled, hosts off, empty lists, empty range and FallbackFilter.DEFAULT.
     */
    public DnsConfig(int ignored) {
        this(false, false, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "", CollectionsKt.emptyList(), FallbackFilter.DEFAULT);
    }

    /**
     * Gson calls this no-arg constructor and then overwrites only the fields present in the JSON,
     * so keys missing from the JSON keep these defaults.
     */
    public DnsConfig() {
        this(0);
    }

    public DnsConfig(boolean enabled, boolean useHosts, List<String> nameservers, List<String> fallback, String fakeIPRange, List<String> fakeIPFilter, FallbackFilter fallbackFilter) {
        Intrinsics.checkNotNullParameter(nameservers, "nameservers");
        Intrinsics.checkNotNullParameter(fallback, "fallback");
        Intrinsics.checkNotNullParameter(fakeIPRange, "fakeIPRange");
        Intrinsics.checkNotNullParameter(fakeIPFilter, "fakeIPFilter");
        Intrinsics.checkNotNullParameter(fallbackFilter, "fallbackFilter");
        this.enabled = enabled;
        this.useHosts = useHosts;
        this.nameservers = nameservers;
        this.fallback = fallback;
        this.fakeIpRange = fakeIPRange;
        this.fakeIpFilter = fakeIPFilter;
        this.fallbackFilter = fallbackFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each boolean is written as one byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.useHosts ? (byte) 1 : (byte) 0);
        parcel.writeStringList(this.nameservers);
        parcel.writeStringList(this.fallback);
        parcel.writeString(this.fakeIpRange);
        parcel.writeStringList(this.fakeIpFilter);
        // writeParcelable records the class name ahead of the content, so the reader must pass a
        // class loader that can find FallbackFilter.
        parcel.writeParcelable(this.fallbackFilter, flags);
    }

    public static final Parcelable.Creator<DnsConfig> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads must follow exactly the order of writeToParcel; reading out of order would
            // put bytes into the wrong fields.
            boolean enabled = parcel.readByte() != 0;
            boolean useHosts = parcel.readByte() != 0;
            List nameservers = parcel.createStringArrayList();
            // A list written as null reads back as null, so it is replaced with an empty list to satisfy
            // the constructor's non-null checks.
            if (nameservers == null) {
                nameservers = CollectionsKt.emptyList();
            }
            List fallback = parcel.createStringArrayList();
            if (fallback == null) {
                fallback = CollectionsKt.emptyList();
            }
            String fakeIpRange = parcel.readString();
            if (fakeIpRange == null) {
                fakeIpRange = "";
            }
            List fakeIpFilter = parcel.createStringArrayList();
            if (fakeIpFilter == null) {
                fakeIpFilter = CollectionsKt.emptyList();
            }
            // A filter written as null reads back as null here, and DEFAULT stands in for it.
            FallbackFilter fallbackFilter = parcel.readParcelable(FallbackFilter.class.getClassLoader());
            if (fallbackFilter == null) {
                fallbackFilter = FallbackFilter.DEFAULT;
            }
            return new DnsConfig(enabled, useHosts, nameservers, fallback, fakeIpRange, fakeIpFilter, fallbackFilter);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DnsConfig[size];
        }
    };

    /**
     * Shared all-default instance, built through the int constructor.
     */
    public static final DnsConfig DEFAULT = new DnsConfig(0);
}
