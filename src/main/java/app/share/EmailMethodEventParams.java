/*
 * Supplies analytics event parameters by writing method=email into the parameter map it receives;
 * the shared INSTANCE is the single stateless copy.
 */
package app.share;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmailMethodEventParams extends Lambda implements Function1 {
    public static final EmailMethodEventParams INSTANCE = new EmailMethodEventParams();

    public EmailMethodEventParams() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null map fails this check before anything is written.
        Intrinsics.checkNotNullParameter((Map) obj, "$this$onEvent");
        ((Map)obj).put("method", "email");
        return Unit.INSTANCE;
    }
}
