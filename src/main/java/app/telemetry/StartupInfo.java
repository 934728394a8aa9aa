/*
 * Pairs a start-or-end flag with app info for one device-stats report.
 */
package app.telemetry;

public final class StartupInfo {
    public final AppInfo appInfo;
    public final boolean isStart;

    public StartupInfo(boolean isStart, AppInfo appInfo) {
        this.isStart = isStart;
        this.appInfo = appInfo;
    }
}
