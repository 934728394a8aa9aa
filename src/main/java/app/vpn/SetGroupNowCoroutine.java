package app.vpn;

import kotlin.coroutines.Continuation;

@s9.e_2(c = "android.seepnet.Seepnet$setGroupNow$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class SetGroupNowCoroutine extends s9.g_2 implements x9.p_2 {

    public Object scope;

    public final String groupName;

    public final String proxyName;

    public SetGroupNowCoroutine(String groupName, String proxyName, Continuation<? super SetGroupNowCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.groupName = groupName;
        this.proxyName = proxyName;
    }

    @Override
    public final Continuation<n9.j_2> e(Object scope, Continuation<?> continuation) {
        // Both names are copied into the fresh instance, since the scope is set only on the copy.
        SetGroupNowCoroutine coroutine = new SetGroupNowCoroutine(this.groupName, this.proxyName, (Continuation) continuation);
        coroutine.scope = scope;
        return (Continuation<n9.j_2>) (Continuation) coroutine;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((SetGroupNowCoroutine) (Object) e((SeepnetServiceApi) scope, (Continuation) continuation)).n(n9.j_2.a);
    }

    @Override
    public final Object n(Object result) {
        k6.b_2.D(result);
        return ((SeepnetServiceApi) this.scope).setGroupNow(this.groupName, this.proxyName);
    }
}
