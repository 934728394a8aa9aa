/*
 * Wraps a no-argument callback so it can be passed where a Function0 returning Unit is expected;
 * invoking it runs the callback and returns Unit.
 */
package app.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackInvoker extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    @Override
    public final Object invoke() {
        callback.invoke();
        return Unit.INSTANCE;
    }

    public CallbackInvoker(Function0<Unit> function0) {
        super(0);
        callback = function0;
    }
}
