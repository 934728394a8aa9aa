/*
 * A request stage that does its work through queued tasks. An error event gets an ErrorEventTask
 * queued before the parent's processing result is returned. A delivered event is passed to every
 * observer in list order and then dispatched.
 */
package app.telemetry;

import java.util.ArrayList;

public final class ObserverList extends BaseRequest {
    public ArrayList observers;
    public EventMarker defaultObserver = new EventMarker() {
    };

    public ObserverList(ThirdStage parent) {
        super(parent);
        observers = new ArrayList();
        // The list starts with one observer that wraps the empty defaultObserver marker.
        observers.add(new DefaultEventObserver(defaultObserver));
    }

    @Override
    public final int process(ErrorEvent errorEvent) {
        enqueue(new ErrorEventTask(ObserverList.this, errorEvent));
        return super.process(errorEvent);
    }

    @Override
    public final void deliver(final Event event) {
        // notify every observer, then dispatch the event
        enqueue(new SafeRunnable() {
            @Override
            public final void doWork() {
                // Each element is cast to EventObserver, so anything else added to the raw list
                // throws ClassCastException here.
                for (EventObserver eventObserver : (ArrayList<EventObserver>) observers) {
                    eventObserver.observe(event);
                }
                dispatch(event);
            }
        });
    }
}
