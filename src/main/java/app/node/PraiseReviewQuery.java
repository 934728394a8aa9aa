package app.node;

import java.util.Map;

/**
 * Adds a name query param asking for both "praise" and "review_version" in one request.
 */
final public class PraiseReviewQuery extends y9.f_2 implements x9.l_2 {

    @Override
    final public Object      b(Object object           ) {
    Map  params = (Map) object;
    y9.e_2.f(params, "$this$queryParams");
    params.put("name", "praise,review_version" );


      n9.j_2          u=n9.j_2.a;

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
