/*
 * Fills a request parameter map with one "email" entry; LoginViewModel uses it for the
 * verification-code request.
 */
package app.login;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailParams extends Lambda implements Function1 {
    public final String email;

    @Override
    public final Object invoke(Object o) {
        Map map = (Map) o;
        // A null map throws here, before any entry is written.
        Intrinsics.checkNotNullParameter(map, "$this$params");
        map.put("email", email);
        return Unit.INSTANCE;
    }

    public EmailParams(String email) {
        super(1);
        this.email = email;
    }
}
