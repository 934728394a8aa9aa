package app.vpn;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "android.seepnet.Seepnet$connect$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class ConnectCoroutine extends SuspendLambda implements ServiceLambda<Boolean> {

    public Object scope;

    public ConnectCoroutine(Continuation<? super ConnectCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    // Kotlin callers build the lambda without a continuation; the facade supplies one when it runs it.
    public ConnectCoroutine() {
        this(null);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        ConnectCoroutine connectCoroutine = new ConnectCoroutine((Continuation) continuation);
        connectCoroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) connectCoroutine;
    }

    @Override
    public final Object invoke(SeepnetServiceApi scope, Continuation<? super Boolean> continuation) {
        return ((ConnectCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SeepnetServiceApi service = (SeepnetServiceApi) this.scope;
        // The mode is updated before connect is called, so observers see the new mode first.
        Seepnet.updateMode(2);
        boolean done = service.connect();
        // A refused connect never reaches the status listener, so the mode is set back to
        // disconnected here instead of staying at 2.
        if (!done) {
            Seepnet.updateMode(1);
        }
        return done;
    }
}
