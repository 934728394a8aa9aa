/*
 * Describes one proxy server, which Gson maps from the JSON keys named in the annotations, and
 * carries it between Android components as a Parcelable. Equality and hashing cover all eight
 * fields, including the mutable delay and content. toRouteInfo converts a node into a ServerInfo,
 * and injectNameIntoContent rewrites the JSON content so that it carries the server name.
 */
package vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.vpn.ServerInfo;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ProxyNode implements Parcelable {
    /**
     * Rebuilds nodes from a Parcel in the same order that writeToParcel writes them.
     */
    public static final Creator<ProxyNode> CREATOR = new VpnProxyCreator();
    @SerializedName("id")
    private final int serverId;
    @SerializedName("ip")
    private final String serverIp;
    @SerializedName("name")
    private final String serverName;
    @SerializedName("picture")
    private final String pictureUrl;
    @SerializedName("conn_type")
    private final String connectionType;
    @SerializedName("vip")
    private final int vip;
    /**
     * Has no annotation, so Gson maps it from a key named delay. It is mutable and takes part in
     * equals and hashCode.
     */
    public int delay;
    @SerializedName("content")
    private String content;

    public ProxyNode() {
      this(0, "", "", "", "", 0, 0, "");
   }

   @Override
   public final int hashCode() {
      // Folds the first seven fields with factor 31 and then adds the content hash. Because
      // changing delay or content changes the hash, a node must not be mutated while it sits in a
      // hash-based collection.
      return this.content.hashCode() + ((((((this.serverId * 31 + this.serverIp.hashCode()) * 31 + this.serverName.hashCode()) * 31 + this.pictureUrl.hashCode()) * 31 + this.connectionType.hashCode()) * 31 + this.vip) * 31 + this.delay) * 31;
   }

   @Override
   public final String toString() {
      return "VpnProxy(id=" + this.serverId + ", ip=" + this.serverIp + ", name=" + this.serverName + ", picture=" + this.pictureUrl + ", connType=" + this.connectionType + ", vip=" + this.vip + ", delay=" + this.delay + ", content=" + this.content + ')';
   }

   public ProxyNode(int serverId, String ip, String name, String picture, String connType, int vip, int delay, String content) {
      super();
      // Every string is checked before any field is set, so a null from a caller or a Parcel fails
      // here.
      Intrinsics.checkNotNullParameter(ip, "ip");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(picture, "picture");
      Intrinsics.checkNotNullParameter(connType, "connType");
      Intrinsics.checkNotNullParameter(content, "content");
      this.serverId = serverId;
      this.serverIp = ip;
      this.serverName = name;
      this.pictureUrl = picture;
      this.connectionType = connType;
      this.vip = vip;
      this.delay = delay;
      this.content = content;
   }

   /**
    * Builds a separate node with the same eight values, so a later change to delay or content on
    * one node does not affect the other.
    */
   public static ProxyNode copy(ProxyNode node) {
      int id = node.serverId;
      String ip = node.serverIp;
      String name = node.serverName;
      String picture = node.pictureUrl;
      String connType = node.connectionType;
      int vip = node.vip;
      int delay = node.delay;
      String content = node.content;
      Intrinsics.checkNotNullParameter(ip, "ip");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(picture, "picture");
      Intrinsics.checkNotNullParameter(connType, "connType");
      Intrinsics.checkNotNullParameter(content, "content");
      return new ProxyNode(id, ip, name, picture, connType, vip, delay, content);
   }

   public final ServerInfo toRouteInfo() {
      int id = this.serverId;
      String ip = this.serverIp;
      String name = this.serverName;
      String picture = this.pictureUrl;
      int vip = this.vip;
      String connType = this.connectionType;
      String content = this.content;
      // ServerInfo receives the values in a different order from this class's constructor, with
      // vip before ip, and delay is not passed.
      return new ServerInfo(id, name, picture, vip, ip, connType, content);
   }

   public final String getServerName() {
      return this.serverName;
   }

   // The name the engine's group knows the node by.
   public final String getName() {
      return this.serverName;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public final String getPictureUrl() {
      return this.pictureUrl;
   }

   /**
    * Compares the fields in the same order that hashCode folds them, so equal nodes always have
    * equal hashes.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ProxyNode)) {
         return false;
      } else {
         ProxyNode node = (ProxyNode)other;
         if(this.serverId != node.serverId) {
            return false;
         } else if(!Intrinsics.areEqual(this.serverIp, node.serverIp)) {
            return false;
         } else if(!Intrinsics.areEqual(this.serverName, node.serverName)) {
            return false;
         } else if(!Intrinsics.areEqual(this.pictureUrl, node.pictureUrl)) {
            return false;
         } else if(!Intrinsics.areEqual(this.connectionType, node.connectionType)) {
            return false;
         } else if(this.vip != node.vip) {
            return false;
         } else if(this.delay != node.delay) {
            return false;
         } else if(!Intrinsics.areEqual(this.content, node.content)) {
            return false;
         } else {
            return true;
      	 }
	  }
   }

   public final int getVip() {
      return this.vip;
   }
 
   public final void injectNameIntoContent() {
      try {
         // Throws JSONException if content is not a JSON object, and that exception is rethrown
         // unchecked through sneakyThrow.
         JSONObject obj = new JSONObject(this.content);
         obj.put("name", this.serverName);
         String json = obj.toString();
         Intrinsics.checkNotNullExpressionValue(json, "obj.toString()");
         // content is replaced only after the whole object has been serialised, so a failure
         // leaves the old value in place.
         this.content = json;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // The write order must match the read order in VpnProxyCreator: one int, four strings, two
      // ints, then one string.
      out.writeInt(this.serverId);
      out.writeString(this.serverIp);
      out.writeString(this.serverName);
      out.writeString(this.pictureUrl);
      out.writeString(this.connectionType);
      out.writeInt(this.vip);
      out.writeInt(this.delay);
      out.writeString(this.content);
   }

   // Rethrows any throwable, including checked ones, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
      // RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }

   public static final class VpnProxyCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are evaluated left to right, so the reads follow the writeToParcel order.
         return new ProxyNode(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new ProxyNode[size];
   	  }
   }

}
