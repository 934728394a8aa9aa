package app.telemetry;

/** Stand-in for the Flurry SDK's data provider (same base as BasePublisher). */
public class DataProvider<T> extends BasePublisher<T> {
}
