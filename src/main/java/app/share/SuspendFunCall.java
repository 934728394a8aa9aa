package app.share;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The class form of a Kotlin suspend function in this package: a coroutine body (for
 * {@code launch}) that calls the function once and completes with its end. Subclasses give the
 * call and a copy of themselves for a new continuation.
 */
public abstract class SuspendFunCall extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the call, 1 once it ran; a resume after suspension takes the else branch.
     */
    private int label;

    protected SuspendFunCall(Continuation<?> continuation) {
        // Arity 2: the (scope, continuation) shape that launch invokes.
        super(2, (Continuation) continuation);
    }

    /** Calls the suspend function with this continuation. */
    protected abstract Object call(Continuation<? super Unit> continuation);

    /** A fresh instance with the same arguments, bound to the given continuation. */
    protected abstract SuspendFunCall copy(Continuation<?> continuation);

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            // A failure the coroutine was started with is rethrown before the call.
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object value = call(this);
            // Suspended: the function resumes this instance later with its outcome.
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
        } else {
            // An exception from the suspended function is rethrown here and fails the coroutine.
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) copy(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a fresh copy, so one instance can start several coroutines; the scope
        // is ignored.
        return ((SuspendFunCall) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
