package appmeasurement;

import android.os.Bundle;
import java.util.Map;

/** Stand-in for the measurement SDK task that answers the user properties. */
public final class UserPropertiesTask implements Runnable {
    private final MeasurementClient client;
    private final String name;
    private final String origin;
    private final boolean includeInternal;
    private final BundleReceiver receiver;

    public UserPropertiesTask(MeasurementClient client, String name, String origin, boolean includeInternal, BundleReceiver receiver) {
        this.client = client;
        this.name = name;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : client.userProperties.entrySet()) {
            if (!includeInternal && entry.getKey().startsWith("_")) {
                continue;
            }
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            }
        }
        receiver.send(bundle);
    }
}
