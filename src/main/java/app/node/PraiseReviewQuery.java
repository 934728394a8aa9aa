/*
 * Query-parameter block that asks for two settings in one request. It puts
 * name=praise,review_version into the given map, replacing any earlier name value. It is shared
 * through INSTANCE.
 */
package app.node;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

final public class PraiseReviewQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    @Override
    final public Object      invoke(Object object           ) {
    Map  params = (Map) object;
    Intrinsics.checkNotNullParameter(params, "$this$queryParams");
    params.put("name", "praise,review_version" );


      kotlin.Unit          u=kotlin.Unit.INSTANCE;

    return u;
    }


    public PraiseReviewQuery() {
        super(1);
    }

    static final public PraiseReviewQuery INSTANCE;

    static {
        INSTANCE=new PraiseReviewQuery();
    }
}
