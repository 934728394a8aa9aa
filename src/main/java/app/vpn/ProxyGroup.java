/*
 * Describes a proxy group parsed by Gson from the "type", "now", "name" and "proxies" JSON keys,
 * with its entries as ProxyNode objects. It is also sent across processes as a Parcelable.
 * writeToParcel and the creator use the order type, now, name, then the node list. The list is
 * written as a typed list without class names, so the reader must supply ProxyNode.CREATOR. Null
 * strings read from a parcel become "" and a null list becomes empty.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class ProxyGroup implements Parcelable {

    @SerializedName("type")
    private final String type;

    @SerializedName("now")
    private final String now;

    @SerializedName("name")
    private final String name;

    @SerializedName("proxies")
    private final List<ProxyNode> proxies;

    /**
     * No-arg constructor for Gson: fields missing from the JSON keep these empty values.
     */
    public ProxyGroup() {
        this("", "", "", CollectionsKt.emptyList());
    }

    public ProxyGroup(String type, String now, String name, List<ProxyNode> proxies) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(now, "now");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(proxies, "proxies");
        this.type = type;
        this.now = now;
        this.name = name;
        this.proxies = proxies;
    }

    public final List<ProxyNode> getProxies() {
        return this.proxies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.type);
        parcel.writeString(this.now);
        parcel.writeString(this.name);
        // writeTypedList writes the size and then each node through its own writeToParcel. A null
        // list is written as -1 and reads back as null, which the creator then replaces.
        parcel.writeTypedList(this.proxies);
    }

    public static final class ProxyGroupCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String type = parcel.readString();
            if (type == null) {
                type = "";
            }
            String now = parcel.readString();
            if (now == null) {
                now = "";
            }
            String name = parcel.readString();
            if (name == null) {
                name = "";
            }
            // Using ProxyNode.CREATOR here must match the typed-list format written above; a plain
            // readList would not decode it.
            List proxies = parcel.createTypedArrayList(ProxyNode.CREATOR);
            if (proxies == null) {
                proxies = CollectionsKt.emptyList();
            }
            return new ProxyGroup(type, now, name, proxies);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ProxyGroup[size];
        }
    }

    /**
     * The Parcelable framework looks up a public static field with exactly this name.
     */
    public static final ProxyGroupCreator CREATOR = new ProxyGroupCreator();
}
