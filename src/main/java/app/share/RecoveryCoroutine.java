/*
 * Carries the activity for recoveryCoroutine so SuspendFunCall can run it as a launch body. Each
 * start makes a copy bound to the new continuation, and that copy invokes the function once.
 */
package app.share;

import com.valtavo.bee.ui.activity.MemberActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Class form of {@code recoveryCoroutine} (RecoveryCoroutine.kt): restores subscription purchases and refreshes the VIP status.
 */
public final class RecoveryCoroutine extends SuspendFunCall {
    public final MemberActivity activity;

    public RecoveryCoroutine(MemberActivity activity, Continuation<?> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    protected Object call(Continuation<? super Unit> continuation) {
        return RecoveryCoroutineKt.recoveryCoroutine(this.activity, continuation);
    }

    @Override
    protected SuspendFunCall copy(Continuation<?> continuation) {
        // Same activity, new continuation; the copy is the instance that runs.
        return new RecoveryCoroutine(this.activity, continuation);
    }
}
