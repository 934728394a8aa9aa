/*
 * Holds the activity for SpeedMonitorCoroutine so SuspendFunCall can start it as a launch body.
 * Each start works on a copy bound to its continuation, and the copy calls the function once,
 * finishing when the function returns.
 */
package app.share;

import com.valtavo.bee.ui.activity.ConnectActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Class form of {@code SpeedMonitorCoroutine} (SpeedMonitorCoroutine.kt): refreshes the connect time and speeds until cancelled.
 */
public final class SpeedMonitorCoroutine extends SuspendFunCall {
    public final ConnectActivity activity;

    public SpeedMonitorCoroutine(ConnectActivity activity, Continuation<?> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    protected Object call(Continuation<? super Unit> continuation) {
        return SpeedMonitorCoroutineKt.SpeedMonitorCoroutine(this.activity, continuation);
    }

    @Override
    protected SuspendFunCall copy(Continuation<?> continuation) {
        // The copy shares the activity and differs only in its continuation.
        return new SpeedMonitorCoroutine(this.activity, continuation);
    }
}
