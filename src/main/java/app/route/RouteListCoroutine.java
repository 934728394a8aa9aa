/*
 * Launch body that refreshes the route list by calling the suspend function loadRoutes once.
 * create makes a new instance for each start, and invokeSuspend runs a two-state machine on label.
 * label 0 makes the call, and label 1 is the resume after loadRoutes suspended. The coroutine
 * completes with Unit either way.
 */
package app.route;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The refresh of the route list as a launch block: runs {@code loadRoutes()}.
 */
public final class RouteListCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * 0 before loadRoutes is called and 1 after; invokeSuspend branches on it.
     */
    public int label;

    public RouteListCoroutine(Continuation<? super RouteListCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // value (the scope) is ignored because the body captures nothing; every start gets a fresh
        // instance with label 0.
        return (Continuation<Unit>) (Continuation) new RouteListCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((RouteListCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so a resume after suspension lands in case 1 rather than
                // calling loadRoutes again.
                this.label = 1;
                if (RouteListLoaderKt.loadRoutes(this) == suspended) {
                    return suspended;
                }
                break;
            // Resumed after loadRoutes finished; a failure carried in result is rethrown,
            // otherwise the coroutine ends.
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means resume was called on an instance that was never started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
