package app.telemetry;

/** Stand-in for the Flurry SDK's app-info provider (com.flurry.sdk.bb in 13.1.0): publishes AppInfo. */
public class TaskScheduler extends BasePublisher<AppInfo> {
}
