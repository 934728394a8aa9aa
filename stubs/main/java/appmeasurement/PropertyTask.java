package appmeasurement;

import android.os.Bundle;
import java.util.ArrayList;

/** Stand-in for the measurement SDK task that clears (0) or lists (1) conditional properties. */
public final class PropertyTask implements Runnable {
    private final MeasurementClient client;
    private final String name;
    private final String origin;
    private final Bundle params;
    private final BundleReceiver receiver;
    private final int kind;

    public PropertyTask(MeasurementClient client, String name, String origin, Bundle params, int kind) {
        this(client, name, origin, params, null, kind);
    }

    public PropertyTask(MeasurementClient client, String name, String origin, BundleReceiver receiver, int kind) {
        this(client, name, origin, null, receiver, kind);
    }

    private PropertyTask(MeasurementClient client, String name, String origin, Bundle params, BundleReceiver receiver, int kind) {
        this.client = client;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            client.properties.remove(name);
            return;
        }
        ArrayList<Bundle> list = new ArrayList<>();
        for (java.util.Map.Entry<String, Bundle> entry : client.properties.entrySet()) {
            if (name == null || entry.getKey().startsWith(name)) {
                list.add(entry.getValue());
            }
        }
        receiver.send(BundleReceiver.result(list));
    }
}
