/*
 * Runs as a suspend block through ActionRunner from the member screen; when invoked, it launches
 * the recovery coroutine in that activity's lifecycle scope and returns right away without
 * suspending.
 */
package app.share;

import com.valtavo.bee.ui.activity.MemberActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;

public final class DispatchVipStatusCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final MemberActivity activity;

    public DispatchVipStatusCoroutine(MemberActivity activity, Continuation continuation) {
        super(1, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs its body at
        // once with Unit as the resume value.
        return new DispatchVipStatusCoroutine(this.activity, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before any work is started.
        ResultKt.throwOnFailure(result);
        MemberActivity activity = this.activity;
        // The recovery coroutine is only launched, not awaited, so this block finishes as soon as
        // it is scheduled.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecoveryCoroutine(activity, null));
        return Unit.INSTANCE;
    }
}
