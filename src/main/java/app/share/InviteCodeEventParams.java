/*
 * Supplies event parameters by adding the invite code captured at construction to the map it
 * receives, under the key invite_code.
 */
package app.share;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InviteCodeEventParams extends Lambda implements Function1 {
    public final String inviteCode;

    public InviteCodeEventParams(String inviteCode) {
        super(1);
        this.inviteCode = inviteCode;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map)obj;
        Intrinsics.checkNotNullParameter(map, "$this$params");
        // An existing invite_code entry is replaced, because Map.put overwrites the value for a
        // repeated key.
        map.put("invite_code", this.inviteCode);
        return Unit.INSTANCE;
    }
}
