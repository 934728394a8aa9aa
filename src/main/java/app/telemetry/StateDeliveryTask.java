/*
 * Queued task that calls one callback with a state pair fixed at construction, as
 * ProcessStateTracker does for each new subscriber.
 */
package app.telemetry;

public final class StateDeliveryTask extends SafeRunnable {
    public final Callback callback;
    public final PointPairEvent state;

    public StateDeliveryTask(Callback callback, PointPairEvent pair) {
        this.callback = callback;
        state = pair;
    }

    @Override
    public final void doWork() {
        callback.call(state);
    }
}
