package app.telemetry;

/** Stand-in for the Flurry SDK task that keeps the report listener subscribed to the app-info provider. */
public final class ReportRegistration extends SafeRunnable {
    public final TaskScheduler scheduler;
    public final ReportListener listener;

    public ReportRegistration(TaskScheduler scheduler, ReportListener listener) {
        this.scheduler = scheduler;
        this.listener = listener;
    }

    @Override
    public void doWork() {
        synchronized (scheduler.observers) {
            if (scheduler.observers.contains(listener)) {
                return;
            }
        }
        scheduler.subscribe(listener);
    }
}
