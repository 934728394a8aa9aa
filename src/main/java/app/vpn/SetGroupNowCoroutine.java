/*
 * Suspend lambda whose receiver is the service interface. It calls the service's setGroupNow with
 * the stored group and proxy names and returns the service's boolean answer. Both names are fixed
 * at construction, and create copies them into each fresh instance it makes.
 */
package app.vpn;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "android.seepnet.Seepnet$setGroupNow$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class SetGroupNowCoroutine extends SuspendLambda implements ServiceLambda<Boolean> {

    public Object scope;

    // Final and copied by create together with proxyName, so repeated runs send the same pair.
    public final String groupName;

    public final String proxyName;

    public SetGroupNowCoroutine(String groupName, String proxyName, Continuation<? super SetGroupNowCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.groupName = groupName;
        this.proxyName = proxyName;
    }

    // Kotlin callers build the lambda without a continuation; the facade supplies one when it runs it.
    public SetGroupNowCoroutine(String groupName, String proxyName) {
        this(groupName, proxyName, null);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // The template instance is left unchanged. Only the copy holds the receiver and the
        // caller's continuation.
        SetGroupNowCoroutine coroutine = new SetGroupNowCoroutine(this.groupName, this.proxyName, (Continuation) continuation);
        coroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(SeepnetServiceApi scope, Continuation<? super Boolean> continuation) {
        // invokeSuspend has no suspension point, so the boolean is returned directly from invoke.
        return ((SetGroupNowCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if the resumed value is a failure, before the service is asked to
        // change anything.
        ResultKt.throwOnFailure(result);
        return ((SeepnetServiceApi) this.scope).setGroupNow(this.groupName, this.proxyName);
    }
}
