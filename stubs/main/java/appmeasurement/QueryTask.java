package appmeasurement;

/**
 * Stand-in for the measurement SDK query task: 0 instance id, 1 screen name, 2 event id,
 * 3 screen class, 4 app id.
 */
public final class QueryTask implements Runnable {
    private final MeasurementClient client;
    private final BundleReceiver receiver;
    private final int kind;

    public QueryTask(MeasurementClient client, BundleReceiver receiver, int kind) {
        this.client = client;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                receiver.send(BundleReceiver.result(client.instanceId));
                return;
            case 1:
                receiver.send(BundleReceiver.result(client.screenName));
                return;
            case 2:
                receiver.send(BundleReceiver.result(++client.idCounter));
                return;
            case 3:
                receiver.send(BundleReceiver.result(client.screenClass));
                return;
            default:
                receiver.send(BundleReceiver.result(client.appId));
        }
    }
}
