package appmeasurement;

/** Stand-in for the measurement SDK task that answers the maximum number of user properties (25). */
public final class MaxPropertiesTask implements Runnable {
    private final MeasurementClient client;
    private final String name;
    private final BundleReceiver receiver;

    public MaxPropertiesTask(MeasurementClient client, String name, BundleReceiver receiver) {
        this.client = client;
        this.name = name;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.send(BundleReceiver.result(25));
    }
}
