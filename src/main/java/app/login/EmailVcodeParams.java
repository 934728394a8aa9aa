/*
 * Fills a request parameter map with the "email" and "vcode" entries that BindEmailCoroutine's
 * binding request sends.
 */
package app.login;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailVcodeParams extends Lambda implements Function1 {
    public final String email;
    public final String vcode;

    @Override
    public final Object invoke(Object o) {
        Map map = (Map) o;
        Intrinsics.checkNotNullParameter(map, "$this$params");
        // Both keys are written unconditionally, so an existing entry under either key is
        // overwritten.
        map.put("email", email);
        map.put("vcode", vcode);
        return Unit.INSTANCE;
    }

    public EmailVcodeParams(String email, String vcode) {
        super(1);
        this.email = email;
        this.vcode = vcode;
    }
}
