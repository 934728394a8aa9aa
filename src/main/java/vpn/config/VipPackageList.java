/*
 * Supplies the fixed list of three VIP packages as a Kotlin Function0 singleton. Each invoke
 * builds new VipPackage objects with mask 41 and the given sale and market prices.
 */
package vpn.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class VipPackageList extends Lambda implements Function0 {
   public static final VipPackageList INSTANCE = new VipPackageList();

   public VipPackageList() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return CollectionsKt.listOf(new VipPackage[]{new VipPackage("连续包月", 1200, 1500, 41), new VipPackage("连续包季", 3010, 4500, 41), new VipPackage("连续包年", 10003, 18000, 41)});
   }
}
