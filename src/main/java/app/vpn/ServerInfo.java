/*
 * Describes one server entry, mapped by Gson from the "id", "name", "picture", "vip", "ip",
 * "conn_type" and "content" JSON keys. The class has no no-arg constructor, so Gson allocates
 * instances without running the constructor below. Its null checks therefore do not apply to
 * parsed JSON, and absent keys stay null or 0. As a Parcelable it writes an int, two strings, an
 * int, then three strings, and the creator reads them back in that order, turning null strings
 * into "".
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ServerInfo implements Parcelable {

    @SerializedName("id")
    private final int serverId;

    @SerializedName("name")
    private final String serverName;

    @SerializedName("picture")
    private final String picture;

    @SerializedName("vip")
    private final int vip;

    @SerializedName("ip")
    private final String ip;

    @SerializedName("conn_type")
    private final String connType;

    @SerializedName("content")
    private final String content;

    /**
     * The parameter named type is stored as connType, which is serialized under "conn_type".
     */
    public ServerInfo(int id, String name, String picture, int vip, String ip, String type, String content) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(content, "content");
        this.serverId = id;
        this.serverName = name;
        this.picture = picture;
        this.vip = vip;
        this.ip = ip;
        this.connType = type;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order must match the reads in ServerInfoCreator: id, name, picture, vip, ip,
        // connType, content.
        parcel.writeInt(this.serverId);
        parcel.writeString(this.serverName);
        parcel.writeString(this.picture);
        parcel.writeInt(this.vip);
        parcel.writeString(this.ip);
        parcel.writeString(this.connType);
        parcel.writeString(this.content);
    }

    public static final class ServerInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The ints sit between strings in the parcel, so vip must be read after picture and
            // before ip.
            int id = parcel.readInt();
            String name = parcel.readString();
            if (name == null) {
                name = "";
            }
            String picture = parcel.readString();
            if (picture == null) {
                picture = "";
            }
            int vip = parcel.readInt();
            String ip = parcel.readString();
            if (ip == null) {
                ip = "";
            }
            String type = parcel.readString();
            if (type == null) {
                type = "";
            }
            String content = parcel.readString();
            if (content == null) {
                content = "";
            }
            return new ServerInfo(id, name, picture, vip, ip, type, content);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ServerInfo[size];
        }
    }

    /**
     * The Parcelable framework looks up a public static field with exactly this name.
     */
    public static final ServerInfoCreator CREATOR = new ServerInfoCreator();
}
