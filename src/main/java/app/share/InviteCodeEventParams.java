package app.share;

import java.util.Map;

import functions.Function1;
import jvm.Intrinsics;
import jvm.LambdaBase;
import lang.Unit;

/**
 * Adds the invite code under "invite_code" to an event parameter map. The map must not be null.
 */
public final class InviteCodeEventParams extends LambdaBase implements Function1 {
    public final String inviteCode;

    public InviteCodeEventParams(String inviteCode) {
        super(1);
        this.inviteCode = inviteCode;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map)obj;
        Intrinsics.checkNotNullParameter(map, "$this$params");
        map.put("invite_code", this.inviteCode);
        return Unit.INSTANCE;
    }
}
