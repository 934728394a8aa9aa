package app.telemetry;

/** Stand-in for the Flurry SDK's analytics-event payload base. */
public abstract class EventSource extends BaseEvent {
}
