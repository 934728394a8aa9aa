/*
 * Pairs a list of billing purchases with a flag marking whether it is a new update, and gives the
 * pair value-based equals and hashCode over both fields.
 */
package vpn.config;

import com.android.billingclient.api.Purchase;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResult {
   public final boolean newUpdate;
   public final List<Purchase> purchases;


   @Override
   public final String toString() {
      return "SubsUpdate(newUpdate=" + newUpdate + ", purchases=" + purchases + ')';
   }

   public PurchaseResult(List purchases, boolean newUpdate) {
      super();
      this.newUpdate = newUpdate;
      this.purchases = purchases;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof PurchaseResult)) {
         return false;
      } else {
         PurchaseResult result = (PurchaseResult)other;
         if(newUpdate != result.newUpdate) {
            return false;
         } else if(!Intrinsics.areEqual(purchases, result.purchases)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The flag contributes 1 or 0, is multiplied by 31, and is added to the list's hash, with a
      // null list counting as 0. For example, newUpdate true with a null list gives 31.
      int flag = newUpdate ? 1 : 0;
      int result = flag;
      if(flag != 0) {
         result = 1;
      }

      result = result * 31;
      List<Purchase> list = purchases;
      return result + (list == null?0:list.hashCode());
   }
}
