/*
 * Keeps the activity for MoreRouteModeCoroutine so SuspendFunCall can launch it. Each start runs
 * on a copy made for the new continuation, which calls the function once with that copy as
 * continuation.
 */
package app.share;

import com.valtavo.bee.ui.activity.MoreActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Class form of {@code MoreRouteModeCoroutine} (MoreRouteModeCoroutine.kt): applies the route mode and updates the label.
 */
public final class MoreRouteModeCoroutine extends SuspendFunCall {
    public final MoreActivity activity;

    public MoreRouteModeCoroutine(MoreActivity activity, Continuation<?> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    protected Object call(Continuation<? super Unit> continuation) {
        return MoreRouteModeCoroutineKt.MoreRouteModeCoroutine(this.activity, continuation);
    }

    @Override
    protected SuspendFunCall copy(Continuation<?> continuation) {
        // The copy keeps the same activity and swaps only the continuation.
        return new MoreRouteModeCoroutine(this.activity, continuation);
    }
}
