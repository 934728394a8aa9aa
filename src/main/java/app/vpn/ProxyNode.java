/*
 * Describes one proxy entry, mapped by Gson from the "name", "title", "type", "icon", "vip" and
 * "delay" JSON keys. It also travels as a Parcelable, for example inside ProxyGroup's typed list.
 * The parcel holds four strings followed by two ints, and the creator reads them back in that same
 * order. A null string read from a parcel becomes "".
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ProxyNode implements Parcelable {

    @SerializedName("name")
    private final String name;

    @SerializedName("title")
    private final String title;

    @SerializedName("type")
    private final String type;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("vip")
    private final int vip;

    @SerializedName("delay")
    private final int delay;

    /**
     * No-arg constructor for Gson: missing strings stay "" and missing numbers stay 0.
     */
    public ProxyNode() {
        this("", "", "", "", 0, 0);
    }

    public ProxyNode(String name, String title, String type, String icon, int vip, int delay) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.name = name;
        this.title = title;
        this.type = type;
        this.icon = icon;
        this.vip = vip;
        this.delay = delay;
    }

    /**
     * Returns the value as received, with no unit conversion.
     */
    public final int getDelay() {
        return this.delay;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeString(this.icon);
        parcel.writeInt(this.vip);
        parcel.writeInt(this.delay);
    }

    public static final class ProxyNodeCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String name = parcel.readString();
            if (name == null) {
                name = "";
            }
            String title = parcel.readString();
            if (title == null) {
                title = "";
            }
            String type = parcel.readString();
            if (type == null) {
                type = "";
            }
            String icon = parcel.readString();
            // Java evaluates arguments left to right, so the first readInt fills vip and the
            // second fills delay. Swapping the two calls would swap the fields.
            return new ProxyNode(name, title, type, icon == null ? "" : icon, parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ProxyNode[size];
        }
    }

    public static final ProxyNodeCreator CREATOR = new ProxyNodeCreator();
}
