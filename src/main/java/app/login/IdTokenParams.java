/*
 * Fills a request parameter map with a single entry that holds the ID token under the key
 * "id_token".
 */
package app.login;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdTokenParams extends Lambda implements Function1 {
    public final String idToken;

    @Override
    public final Object invoke(Object o) {
        Map map = (Map) o;
        // A null map throws here, before the entry is written.
        Intrinsics.checkNotNullParameter(map, "$this$params");
        map.put("id_token", idToken);
        return Unit.INSTANCE;
    }

    public IdTokenParams(String idToken) {
        super(1);
        this.idToken = idToken;
    }
}
