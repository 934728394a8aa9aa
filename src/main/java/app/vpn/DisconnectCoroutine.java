package app.vpn;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "android.seepnet.Seepnet$disconnect$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class DisconnectCoroutine extends SuspendLambda implements ServiceLambda<Boolean> {

    public Object scope;

    public DisconnectCoroutine(Continuation<? super DisconnectCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    // Kotlin callers build the lambda without a continuation; the facade supplies one when it runs it.
    public DisconnectCoroutine() {
        this(null);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        DisconnectCoroutine disconnectCoroutine = new DisconnectCoroutine((Continuation) continuation);
        disconnectCoroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) disconnectCoroutine;
    }

    @Override
    public final Object invoke(SeepnetServiceApi scope, Continuation<? super Boolean> continuation) {
        return ((DisconnectCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SeepnetServiceApi service = (SeepnetServiceApi) this.scope;
        // The mode is updated before the call, even if disconnect later fails.
        Seepnet.updateMode(4);
        boolean done = service.disconnect();
        // A refused disconnect never reaches the status listener, so the mode is set back to
        // disconnected here instead of staying at 4.
        if (!done) {
            Seepnet.updateMode(1);
        }
        return done;
    }
}
