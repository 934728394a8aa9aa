package app.vpn;

import kotlin.coroutines.Continuation;

@s9.e_2(c = "android.seepnet.Seepnet$getMode$2", f = "Seepnet.kt", l = {}, m = "invokeSuspend")
public final class GetModeCoroutine extends s9.g_2 implements x9.p_2 {

    public Object scope;

    public GetModeCoroutine(Continuation<? super GetModeCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<n9.j_2> e(Object scope, Continuation<?> continuation) {
        GetModeCoroutine getModeCoroutine = new GetModeCoroutine((Continuation) continuation);
        getModeCoroutine.scope = scope;
        return (Continuation<n9.j_2>) (Continuation) getModeCoroutine;
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((GetModeCoroutine) (Object) e((SeepnetServiceApi) scope, (Continuation) continuation)).n(n9.j_2.a);
    }

    @Override
    public final Object n(Object result) {
        k6.b_2.D(result);
        return new Integer(((SeepnetServiceApi) this.scope).getMode());
    }
}
