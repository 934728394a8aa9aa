/*
 * Event carrying session info parameters, always reporting the SESSION_INFO category.
 */
package app.telemetry;

public final class SessionInfoEvent extends Event {
    public SessionInfoEvent(SessionInfoParams sessionInfoParams) {
        super(sessionInfoParams);
    }

    @Override
    public final EventCategory getType() {
        return EventCategory.SESSION_INFO;
    }
}
