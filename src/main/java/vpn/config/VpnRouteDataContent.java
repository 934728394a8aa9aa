/*
 * Holds a route response that Gson parses into a content string, a json string and an optional
 * list of proxy nodes, with value equality over all three fields.
 */
package vpn.config;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class VpnRouteDataContent {
   @SerializedName("content")
   private final String content;
   @SerializedName("json")
   private String json;
   @SerializedName("routeList")
   private List<ProxyNode> routeList;

   @Override
   public final String toString() {
      return "VpnRouteDataContent(content=" + this.content + ", json=" + this.json + ", routeList=" + this.routeList + ')';
   }

   public VpnRouteDataContent() {
      this.content = "";
      this.json = "";
      // routeList starts as null, so equals and hashCode must accept it as absent.
      this.routeList = null;
   }

   public final String getContent() {
      return this.content;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VpnRouteDataContent)) {
         return false;
      } else {
         // routeList is compared with List.equals, element by element in order using
         // ProxyNode.equals, so two lists that differ only in one node's delay are unequal.
         VpnRouteDataContent data = (VpnRouteDataContent)other;
         if(!Intrinsics.areEqual(this.content, data.content)) {
            return false;
         } else if(!Intrinsics.areEqual(this.json, data.json)) {
            return false;
         } else if(!Intrinsics.areEqual(this.routeList, data.routeList)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // content is hashed directly, while json and routeList count as 0 when null. The parts
      // combine as (contentHash * 31 + jsonHash) * 31 + routesHash.
      int contentHash = this.content.hashCode();
      String jsonValue = this.json;
      int routesHash = 0;
      int jsonHash;
      if(jsonValue == null) {
         jsonHash = 0;
      } else {
         jsonHash = jsonValue.hashCode();
      }

      int result = contentHash * 31 + jsonHash;
      List<ProxyNode> routes = this.routeList;
      if(routes != null) {
         routesHash = routes.hashCode();
      }
      return (result * 31 + routesHash);
   }
}
