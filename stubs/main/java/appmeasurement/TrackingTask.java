package appmeasurement;

/** Stand-in for the measurement SDK task that starts (0) or stops (1) tracking a name. */
public final class TrackingTask implements Runnable {
    private final MeasurementClient client;
    private final String name;
    private final int kind;

    public TrackingTask(MeasurementClient client, String name, int kind) {
        this.client = client;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            client.tracking.put(name, System.currentTimeMillis());
        } else {
            client.tracking.remove(name);
        }
    }
}
