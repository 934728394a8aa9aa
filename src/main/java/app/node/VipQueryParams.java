/*
 * Query-parameter block that adds vip as an integer: 1 when the constructor flag is true and 0
 * otherwise. The flag is fixed per instance, so each value needs its own object.
 */
package app.node;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final public class VipQueryParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1  {

    @Override
    final public Object invoke(Object obj            ) {
        Map   parameters = (Map) obj;

        Intrinsics.checkNotNullParameter(parameters, "$this$queryParams");
          parameters.put("vip", vip?1: 0 );

          return    Unit.INSTANCE;
    }


  public VipQueryParams(boolean vip) {
        super(1);
        this.vip = vip;
    }

    final public boolean vip;
}
