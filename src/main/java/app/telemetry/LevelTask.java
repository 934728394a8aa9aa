/*
 * Task that, when run, traces kind 2 and then dispatches kind 2 with argument 2 and a false flag
 * to its lifecycle sink.
 */
package app.telemetry;

import app.telemetry.Tracer;

public final class LevelTask extends SafeRunnable {
    public final LifecycleSink owner;
    public final boolean value = false;
    public final int kind = 2;

    public LevelTask(LifecycleSink lifecycleSink) {
        this.owner = lifecycleSink;
    }

    @Override
    public final void doWork() {
        Tracer.trace(this.kind);
        LifecycleSink.dispatch(this.owner, this.kind, 2, this.value);
    }
}
