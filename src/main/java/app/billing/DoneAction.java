/*
 * Wraps an optional no-argument callback as a non-null function. Invoking it runs the callback
 * when one was given, does nothing otherwise, and always returns Unit.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DoneAction extends Lambda implements Function0 {

    public final Function0<Unit> callback;

    public DoneAction(Function0<Unit> callback) {

        super(0);

        this.callback = callback;

    }

    @Override
    public final Object invoke() {

        Function0<Unit> callback = this.callback;

        if (callback != null) {

            callback.invoke();

        }

        return Unit.INSTANCE;

    }

}
