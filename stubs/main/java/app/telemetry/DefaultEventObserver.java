package app.telemetry;

import diagnostics.Logger;

/** Stand-in for the Flurry SDK's default frame observer: logs each frame's category. */
public final class DefaultEventObserver implements EventObserver {
    public final EventMarker marker;

    public DefaultEventObserver(EventMarker marker) {
        this.marker = marker;
    }

    @Override
    public void observe(Event event) {
        Logger.log(2, "Frame observed: " + event.getType());
    }
}
