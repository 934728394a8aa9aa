/*
 * Puts the current user id under the "token" key of a request's parameter map, through one shared
 * stateless INSTANCE.
 */
package app.share;

import java.util.Map;

import app.node.AccountManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenParamsAction extends Lambda implements Function1 {
    public static final TokenParamsAction INSTANCE = new TokenParamsAction();

    public TokenParamsAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "$this$params");
        // The id is read each time the parameters are filled, so every request carries the user id
        // current at that moment.
        map.put("token", AccountManager.INSTANCE.getUserId());
        return Unit.INSTANCE;
    }
}
