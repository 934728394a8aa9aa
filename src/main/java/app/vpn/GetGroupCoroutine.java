package app.vpn;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "android.seepnet.Seepnet$getGroup$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class GetGroupCoroutine extends SuspendLambda implements ServiceLambda<ProxyGroup> {

    public Object scope;

    public final String groupName;

    // groupName is carried into each copy made by create so that every run asks for the same group.
    public GetGroupCoroutine(String groupName, Continuation<? super GetGroupCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.groupName = groupName;
    }

    // Kotlin callers build the lambda without a continuation; the facade supplies one when it runs it.
    public GetGroupCoroutine(String groupName) {
        this(groupName, null);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        GetGroupCoroutine getGroupCoroutine = new GetGroupCoroutine(this.groupName, (Continuation) continuation);
        getGroupCoroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) getGroupCoroutine;
    }

    @Override
    public final Object invoke(SeepnetServiceApi scope, Continuation<? super ProxyGroup> continuation) {
        return ((GetGroupCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String group = ((SeepnetServiceApi) this.scope).getGroup(this.groupName);
        // The service answers with JSON; an absent or empty answer yields null.
        return (group == null || group.length() <= 0) ? null : AddressUtils.GSON.fromJson(group, new ProxyGroupTypeToken());
    }
}
