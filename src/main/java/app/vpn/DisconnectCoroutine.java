package app.vpn;

import kotlin.coroutines.Continuation;

@s9.e_2(c = "android.seepnet.Seepnet$disconnect$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class DisconnectCoroutine extends s9.g_2 implements x9.p_2 {

    public Object scope;

    public DisconnectCoroutine(Continuation<? super DisconnectCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<n9.j_2> e(Object scope, Continuation<?> continuation) {
        DisconnectCoroutine disconnectCoroutine = new DisconnectCoroutine((Continuation) continuation);
        disconnectCoroutine.scope = scope;
        return (Continuation<n9.j_2>) (Continuation) disconnectCoroutine;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((DisconnectCoroutine) (Object) e((SeepnetServiceApi) scope, (Continuation) continuation)).n(n9.j_2.a);
    }

    @Override
    public final Object n(Object result) {
        k6.b_2.D(result);
        SeepnetServiceApi service = (SeepnetServiceApi) this.scope;
        // The mode is updated before the call, even if disconnect later fails.
        Seepnet.updateMode(4);
        return service.disconnect();
    }
}
