package app.vpn;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * One of the compiled service lambdas (the app/vpn *Coroutine classes): run on a SeepnetServiceApi,
 * it gives a T. It names create too, so a Kotlin lambda cannot stand for it and
 * Seepnet.withServiceContext tells the two kinds of argument apart.
 */
public interface ServiceLambda<T> extends Function2<SeepnetServiceApi, Continuation<? super T>, Object> {

    /**
     * Same shape as the coroutine create method: a fresh instance bound to the given continuation.
     */
    Continuation<Unit> create(Object scope, Continuation<?> continuation);
}
