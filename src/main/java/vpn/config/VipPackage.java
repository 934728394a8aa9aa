/*
 * Describes a purchasable VIP package, which Gson maps from the JSON keys in the annotations, with
 * value equality over all six fields. VipPackageList supplies a fixed set of these packages, built
 * through the mask constructor.
 */
package vpn.config;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.LazyKt;

public final class VipPackage {
    @SerializedName("id")
    private final int packageId;

    @SerializedName("name")
    private final String name;

    @SerializedName("sale_price")
    private final int salePrice;

    @SerializedName("product_id")
    private final String productId;

    @SerializedName("market_price")
    private final int marketPrice;

    @SerializedName("discount_rate")
    private int discountRate;

    static {
      // Wraps VipPackageList.INSTANCE in a Kotlin lazy, which runs its invoke only when the lazy's
      // value is read.
      LazyKt.lazy(VipPackageList.INSTANCE);
   }

   @Override
   public final int hashCode() {
      return ((((packageId * 31 + name.hashCode()) * 31 + salePrice) * 31 + productId.hashCode()) * 31 + marketPrice) * 31 + discountRate;
   }

   @Override
   public final String toString() {
      return "VipPackage(id=" + packageId + ", name=" + name + ", salePrice=" + salePrice + ", productId=" + productId + ", marketPrice=" + marketPrice + ", discountRate=" + discountRate + ')';
   }

   // Default-argument constructor: each set bit in mask selects the default for its parameter
   public VipPackage(String name, int salePrice, int marketPrice, int mask) {
      // Bit 8 must be set, or productId becomes null and the check below throws. Bit 32 gives
      // discountRate 100 and otherwise 0, and bit 1 is never read. For example, mask 41 (32+8+1)
      // keeps name, salePrice and marketPrice as passed, leaves productId empty and sets the
      // discount to 100.
      String productId = "";
      if((mask & 2) != 0) {
         name = "";
      }

      if((mask & 4) != 0) {
         salePrice = 0;
      }

      if((mask & 8) == 0) {
         productId = null;
      }

      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(productId, "productId");
      int market = (mask & 16) != 0 ? 0 : marketPrice;
      int discount = (mask & 32) != 0 ? 100 : 0;
      // packageId is always zero when an object is built by this constructor.
      packageId = 0;
      this.name = name;
      this.salePrice = salePrice;
      this.productId = productId;
      this.marketPrice = market;
      this.discountRate = discount;
   }

   public VipPackage() {
      // Mask 63 sets every bit, so the null name is replaced with an empty one and the result has
      // zero prices, an empty productId and discountRate 100.
      this(null, 0, 0, 63);
   }

   public final int getDiscountRate() {
      return discountRate;
   }


   public final String getProductId() {
      return productId;
   }


   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VipPackage)) {
         return false;
      } else {
         VipPackage pkg = (VipPackage)other;
         if(packageId != pkg.packageId) {
            return false;
         } else if(!Intrinsics.areEqual(name, pkg.name)) {
            return false;
         } else if(salePrice != pkg.salePrice) {
            return false;
         } else if(!Intrinsics.areEqual(productId, pkg.productId)) {
            return false;
         } else if(marketPrice != pkg.marketPrice) {
            return false;
         } else {
            return discountRate == pkg.discountRate;
      	 }
      }
   }
}
