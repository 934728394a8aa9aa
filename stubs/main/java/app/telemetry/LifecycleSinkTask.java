package app.telemetry;

/** Stand-in for the Flurry SDK task that re-sends the lifecycle level after the API key changes. */
public final class LifecycleSinkTask extends SafeRunnable {
    public final LifecycleSink owner;

    public LifecycleSinkTask(LifecycleSink owner) {
        this.owner = owner;
    }

    @Override
    public void doWork() {
        new LevelTask(owner).doWork();
    }
}
