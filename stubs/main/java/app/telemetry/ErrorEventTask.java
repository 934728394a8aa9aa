package app.telemetry;

/** Stand-in for the Flurry SDK task that shows an error frame to the observers of a stage. */
public final class ErrorEventTask extends SafeRunnable {
    public final ObserverList owner;
    public final ErrorEvent event;

    public ErrorEventTask(ObserverList owner, ErrorEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void doWork() {
        for (Object observer : owner.observers) {
            ((EventObserver) observer).observe(event);
        }
    }
}
