/*
 * Turns lifecycle events from the bus into foreground and background transitions, and publishes a
 * previous/current pair whenever the current state changes. The constructor subscribes a callback
 * that maps each event code through LifecycleCodes.of and StateCaseMap.ordinals to one of three
 * cases. Case 1 means foreground, case 2 means background, and case 3, a memory trim, means
 * background only at TRIM_MEMORY_UI_HIDDEN. The pair starts as UNKNOWN/UNKNOWN. Each new
 * subscriber is sent the pair that is current when it subscribes.
 */
package app.telemetry;

import android.content.ComponentCallbacks2;
import android.os.BaseBundle;

import lifecycle.LifecycleCodes;

import java.util.HashMap;
import java.util.Objects;

public final class ProcessStateTracker extends BasePublisher<PointPairEvent> {
    public PointPairEvent state;

    public ProcessStateTracker(EventBus bus) {
        Callback<LifecycleEvent> stateCallback = new Callback<LifecycleEvent>() {
            @Override
            public final void call(LifecycleEvent event) {
                int lifecycleCode = event.code;
                // A code whose slot in ordinals was never set reads 0 and falls to default, so it
                // changes nothing.
                switch (StateCaseMap.ordinals[LifecycleCodes.of(lifecycleCode)]) {
                    case 1:
                        setForeground(ProcessStateTracker.this, true);
                        return;
                    case 2:
                        setForeground(ProcessStateTracker.this, false);
                        return;
                    case 3:
                        BaseBundle bundle = event.extras;
                        if (bundle != null && bundle.containsKey("trim_memory_level")) {
                            //noinspection ResourceType
                            if (bundle.getInt("trim_memory_level") == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                                setForeground(ProcessStateTracker.this, false);
                            }
                        }
                        break;
                    default: break;
                }
            }
        };

        // Set before subscribing, so a callback that runs from inside bus.subscribe already finds
        // a non-null pair.
        state = new PointPairEvent(AppState.UNKNOWN, AppState.UNKNOWN);
        bus.subscribe(stateCallback);
    }

    public final void notifyStateChanged() {
        Objects.toString(this.state.previous);
        Objects.toString(this.state.current);
        HashMap map = new HashMap();
        map.put("previous_state", this.state.previous.name());
        map.put("current_state", this.state.current.name());
        publish(new PointPairEvent(this.state.previous, this.state.current));
    }

    /**
     * Publishes only on a real change. From UNKNOWN/UNKNOWN, a call with false stores
     * UNKNOWN/BACKGROUND and publishes; a second call with false finds BACKGROUND already current
     * and does nothing.
     */
    public static void setForeground(ProcessStateTracker processStateTracker, boolean isForeground) {
        AppState nextState;
        if (isForeground) {
            nextState = AppState.FOREGROUND;
        } else {
            nextState = AppState.BACKGROUND;
        }

        AppState previousState = processStateTracker.state.current;
        if (previousState != nextState) {
            processStateTracker.state = new PointPairEvent(previousState, nextState);
            processStateTracker.notifyStateChanged();
        }
    }

    @Override
    public final void subscribe(Callback<PointPairEvent> callback) {
        super.subscribe(callback);
        // The pair is read now, so the new subscriber gets this pair even if state changes before
        // the task runs.
        enqueue(new StateDeliveryTask(callback, state));
    }
}
