/*
 * Processes one error event on the processor while holding its lock; the finally block releases
 * the lock even when processing throws.
 */
package app.telemetry;

public final class SessionTask extends SafeRunnable {

    public final EventProcessor processor;
    public final Event request;

    public SessionTask(EventProcessor processor, ErrorEvent event) {
        this.processor = processor;
        this.request = event;
    }

    @Override
    public final void doWork() {
        this.processor.lock.lock();
        try {
            EventProcessor.processEvent(this.processor, this.request);
        } finally {
            this.processor.lock.unlock();
        }
    }
}
