package vpn.config;

public final class VipPackageList extends y9.f_2 implements x9.a_2 {
   public static final VipPackageList INSTANCE = new VipPackageList();

   public VipPackageList() {
      super(0);
   }

   @Override
   public final Object d() {
      // Three built-in packages. Mask 41 keeps the given name and prices, sets productId to the
      // empty string and sets discountRate to 100.
      return f4.a_2.K(new VipPackage[]{new VipPackage("连续包月", 1200, 1500, 41), new VipPackage("连续包季", 3010, 4500, 41), new VipPackage("连续包年", 10003, 18000, 41)});
   }
}
