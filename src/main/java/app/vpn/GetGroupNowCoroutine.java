/*
 * Suspend lambda whose receiver is the service interface. It returns the string that the service's
 * getGroupNow gives for the stored group name, without changing it. The name is fixed when the
 * lambda is built and copied into each instance that create makes.
 */
package app.vpn;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "android.seepnet.Seepnet$getGroupNow$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class GetGroupNowCoroutine extends SuspendLambda implements ServiceLambda<String> {

    public Object scope;

    // Final and copied by create, so every run of this lambda queries the same group.
    public final String groupName;

    public GetGroupNowCoroutine(String groupName, Continuation<? super GetGroupNowCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.groupName = groupName;
    }

    // Kotlin callers build the lambda without a continuation; the facade supplies one when it runs it.
    public GetGroupNowCoroutine(String groupName) {
        this(groupName, null);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // Each run gets a fresh instance that carries the receiver in scope and the caller's
        // continuation. The template instance is never mutated.
        GetGroupNowCoroutine getGroupNowCoroutine = new GetGroupNowCoroutine(this.groupName, (Continuation) continuation);
        getGroupNowCoroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) getGroupNowCoroutine;
    }

    @Override
    public final Object invoke(SeepnetServiceApi scope, Continuation<? super String> continuation) {
        // invokeSuspend is called straight away with Unit and has no suspension point, so the
        // result comes back synchronously instead of as a suspended marker.
        return ((GetGroupNowCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if the resumed value is a failure, before the service is touched.
        ResultKt.throwOnFailure(result);
        return ((SeepnetServiceApi) this.scope).getGroupNow(this.groupName);
    }
}
