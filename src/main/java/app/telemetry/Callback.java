/*
 * Single-method listener that receives one value of type T per call.
 */
package app.telemetry;

public interface Callback<T> {
    void call(T value);
}
