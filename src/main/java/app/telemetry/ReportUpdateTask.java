package app.telemetry;

/**
 * Stores the report received by {@link ReportListener} on its publisher,
 * publishes it and then hands the listener to the scheduler.
 */
public final class ReportUpdateTask extends SafeRunnable {
    public final ReportListener listener;
    public final AppInfo report;

    public ReportUpdateTask(ReportListener listener, AppInfo report) {
        this.listener = listener;
        this.report = report;
    }

    @Override
    public final void doWork() {
        listener.publisher.session = this.report;
        ReportPublisher.publishReport(listener.publisher);
        TaskScheduler scheduler = listener.publisher.scheduler;
        ReportListener reportListener = listener.publisher.listener;
        // Queues a fresh registration of the same listener after each delivery.
        scheduler.enqueue(new ReportRegistration(scheduler, reportListener));
    }
}
