/*
 * Application visibility states, each with a fixed integer code: -1, 0 or 2.
 */
package app.telemetry;

public enum AppState {
    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(2);

    public int code;

    AppState(int code) {
        this.code = code;
    }
}
