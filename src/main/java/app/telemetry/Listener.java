/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package app.telemetry;

public interface Listener {
    void onEvent();
}
