package app.telemetry;

/**
 * A single-method callback used by the publishers and trackers here.
 */
public interface Callback<T> {
    default void call(T value) {
        handle(value);
    }

    /** What EventDispatcher and SessionEventHandler implement; call() hands the value here. */
    default void handle(T value) {
    }

    default void onChanged(T value) {
        call(value);
    }
}
