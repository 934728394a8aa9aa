/*
 * Adds the current user's id under the token key of a request parameter map. A single stateless
 * shared instance serves every request that uses it.
 */
package app.billing;

import java.util.Map;

import app.node.AccountManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenParams extends Lambda implements Function1 {

    /**
     * @see PostRequestBuilder
     */
    public static final TokenParams instance = new TokenParams();

    public TokenParams() {

        super(1);

    }

    @Override
    public final Object invoke(Object obj) {

        Map map = (Map) obj;

        Intrinsics.checkNotNullParameter(map, "$this$params");

        // The id is read on each call, so each request carries the id that is current when the
        // request is built.
        map.put("token", AccountManager.INSTANCE.getUserId());

        return Unit.INSTANCE;
    }

}
