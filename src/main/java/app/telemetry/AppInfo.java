/*
 * Holds an app name and a flag marking it as an instant app.
 */
package app.telemetry;

public final class AppInfo {
    public final boolean instantApp;
    public final String name;

    public AppInfo(String name, boolean instantApp) {
        this.instantApp = instantApp;
        this.name = name;
    }
}
