/*
 * Supplies analytics event parameters by writing method=google into the parameter map it receives;
 * the shared INSTANCE is the single stateless copy.
 */
package app.share;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GoogleMethodEventParams extends Lambda implements Function1 {
    public static final GoogleMethodEventParams INSTANCE = new GoogleMethodEventParams();

    public GoogleMethodEventParams() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null map fails this check before anything is written.
        Intrinsics.checkNotNullParameter((Map) obj, "$this$onEvent");
        ((Map)obj).put("method", "google");
        return Unit.INSTANCE;
    }
}
