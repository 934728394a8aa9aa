package app.vpn;

import kotlin.coroutines.Continuation;

@s9.e_2(c = "android.seepnet.Seepnet$getGroup$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class GetGroupCoroutine extends s9.g_2 implements x9.p_2 {

    public Object scope;

    public final String groupName;

    // groupName is carried into each copy made by e so that every run asks for the same group.
    public GetGroupCoroutine(String groupName, Continuation<? super GetGroupCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.groupName = groupName;
    }

    @Override
    public final Continuation<n9.j_2> e(Object scope, Continuation<?> continuation) {
        GetGroupCoroutine getGroupCoroutine = new GetGroupCoroutine(this.groupName, (Continuation) continuation);
        getGroupCoroutine.scope = scope;
        return (Continuation<n9.j_2>) (Continuation) getGroupCoroutine;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((GetGroupCoroutine) (Object) e((SeepnetServiceApi) scope, (Continuation) continuation)).n(n9.j_2.a);
    }

    @Override
    public final Object n(Object result) {
        k6.b_2.D(result);
        String group = ((SeepnetServiceApi) this.scope).getGroup(this.groupName);
        // The service answers with JSON; an absent or empty answer yields null.
        return (group == null || group.length() <= 0) ? null : AddressUtils.GSON.c(group, new ProxyGroupTypeToken());
    }
}
