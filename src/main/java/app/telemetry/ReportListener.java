/*
 * Receives AppInfo reports and queues a ReportUpdateTask on the publisher, so the update runs as a
 * queued task and not inside call.
 */
package app.telemetry;

public final class ReportListener implements Callback<AppInfo> {
    public final ReportPublisher publisher;

    public ReportListener(ReportPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void call(final AppInfo report) {
        publisher.enqueue(new ReportUpdateTask(this, report));
    }
}
