package appmeasurement;

import android.os.Bundle;

/** Stand-in for the measurement SDK task that applies settings. */
public final class SettingsTask implements Runnable {
    private final MeasurementClient client;
    private final Bundle bundle;
    public final int kind;

    public SettingsTask(MeasurementClient client, Bundle bundle, int kind) {
        this.client = client;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (bundle != null) {
            client.settings.putAll(bundle);
        }
    }
}
