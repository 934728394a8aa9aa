/*
 * Suspend lambda whose receiver is the service interface. It reads the current mode as an int from
 * the service and returns it boxed. create builds a fresh instance holding the receiver in scope,
 * and invoke runs it at once.
 */
package app.vpn;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "android.seepnet.Seepnet$getMode$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class GetModeCoroutine extends SuspendLambda implements ServiceLambda<Integer> {

    public Object scope;

    public GetModeCoroutine(Continuation<? super GetModeCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    // Kotlin callers build the lambda without a continuation; the facade supplies one when it runs it.
    public GetModeCoroutine() {
        this(null);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // The new instance stores the caller's continuation and the receiver. The instance on
        // which create is called stays unchanged and can be reused.
        GetModeCoroutine getModeCoroutine = new GetModeCoroutine((Continuation) continuation);
        getModeCoroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) getModeCoroutine;
    }

    @Override
    public final Object invoke(SeepnetServiceApi scope, Continuation<? super Integer> continuation) {
        // With no suspension point in invokeSuspend, the boxed mode is returned directly from
        // invoke.
        return ((GetModeCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Boxing is required because invokeSuspend returns Object. The value is passed on exactly
        // as the service reports it.
        return new Integer(((SeepnetServiceApi) this.scope).getMode());
    }
}
