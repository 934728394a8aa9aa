/*
 * Fills a registration request map with email and vcode, and adds invite_code only when an invite
 * code is present.
 */
package app.login;

import android.text.TextUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegisterParams extends Lambda implements Function1 {
    public final String email;
    public final String vcode;
    public final String inviteCode;

    @Override
    public final Object invoke(Object o) {
        Map map = (Map) o;
        Intrinsics.checkNotNullParameter(map, "$this$params");
        map.put("email", email);
        map.put("vcode", vcode);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the key out; for
        // example, inviteCode "AB12" adds invite_code=AB12, while "" sends only email and vcode.
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("invite_code", inviteCode);
        }
        return Unit.INSTANCE;
    }

    public RegisterParams(String email, String vcode, String inviteCode) {
        super(1);
        this.email = email;
        this.vcode = vcode;
        this.inviteCode = inviteCode;
    }
}
