/*
 * Suspend lambda whose receiver is the service interface. It reads the current speed as a long
 * from the service and returns it boxed. create builds a fresh instance holding the receiver in
 * scope, and invoke runs it at once.
 */
package app.vpn;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "android.seepnet.Seepnet$getSpeed$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class GetSpeedCoroutine extends SuspendLambda implements ServiceLambda<Long> {

    public Object scope;

    public GetSpeedCoroutine(Continuation<? super GetSpeedCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    // Kotlin callers build the lambda without a continuation; the facade supplies one when it runs it.
    public GetSpeedCoroutine() {
        this(null);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // The new instance stores the caller's continuation and the receiver. The instance on
        // which create is called stays unchanged and can be reused.
        GetSpeedCoroutine getSpeedCoroutine = new GetSpeedCoroutine((Continuation) continuation);
        getSpeedCoroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) getSpeedCoroutine;
    }

    @Override
    public final Object invoke(SeepnetServiceApi scope, Continuation<? super Long> continuation) {
        // With no suspension point in invokeSuspend, the boxed speed is returned directly from
        // invoke.
        return ((GetSpeedCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The value is passed on as reported, with no unit conversion or smoothing.
        return new Long(((SeepnetServiceApi) this.scope).getSpeed());
    }
}
