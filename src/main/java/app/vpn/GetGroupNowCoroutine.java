package app.vpn;

import kotlin.coroutines.Continuation;

@s9.e_2(c = "android.seepnet.Seepnet$getGroupNow$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class GetGroupNowCoroutine extends s9.g_2 implements x9.p_2 {

    public Object scope;

    public final String groupName;

    public GetGroupNowCoroutine(String groupName, Continuation<? super GetGroupNowCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.groupName = groupName;
    }

    @Override
    public final Continuation<n9.j_2> e(Object scope, Continuation<?> continuation) {
        // A new instance is built for each run, with the same group name and the given scope.
        GetGroupNowCoroutine getGroupNowCoroutine = new GetGroupNowCoroutine(this.groupName, (Continuation) continuation);
        getGroupNowCoroutine.scope = scope;
        return (Continuation<n9.j_2>) (Continuation) getGroupNowCoroutine;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((GetGroupNowCoroutine) (Object) e((SeepnetServiceApi) scope, (Continuation) continuation)).n(n9.j_2.a);
    }

    @Override
    public final Object n(Object result) {
        k6.b_2.D(result);
        return ((SeepnetServiceApi) this.scope).getGroupNow(this.groupName);
    }
}
