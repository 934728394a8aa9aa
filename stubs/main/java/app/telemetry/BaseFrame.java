package app.telemetry;

/** Stand-in for the Flurry SDK's empty frame base. */
public class BaseFrame extends BaseEvent {
}
