package app.vpn;

import kotlin.coroutines.Continuation;

@s9.e_2(c = "android.seepnet.Seepnet$connect$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class ConnectCoroutine extends s9.g_2 implements x9.p_2 {

    public Object scope;

    public ConnectCoroutine(Continuation<? super ConnectCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<n9.j_2> e(Object scope, Continuation<?> continuation) {
        ConnectCoroutine connectCoroutine = new ConnectCoroutine((Continuation) continuation);
        connectCoroutine.scope = scope;
        return (Continuation<n9.j_2>) (Continuation) connectCoroutine;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((ConnectCoroutine) (Object) e((SeepnetServiceApi) scope, (Continuation) continuation)).n(n9.j_2.a);
    }

    @Override
    public final Object n(Object result) {
        k6.b_2.D(result);
        SeepnetServiceApi service = (SeepnetServiceApi) this.scope;
        // The mode is updated before connect is called, so observers see the new mode first.
        Seepnet.updateMode(2);
        return service.connect();
    }
}
