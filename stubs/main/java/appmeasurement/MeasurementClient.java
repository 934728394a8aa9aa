package appmeasurement;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement SDK's client (com.google.android.gms.internal.measurement in
 * firebase-analytics): keeps settings, events, tracking, properties and screen in memory; the
 * tasks change them in order on one thread.
 */
public class MeasurementClient {
    public final Object clock = new Object();
    public long idCounter;
    public final String appId;
    public final String instanceId = UUID.randomUUID().toString();
    public String screenName;
    public String screenClass;
    public final Bundle settings = new Bundle();
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Long> tracking = new LinkedHashMap<>();
    public final Map<String, Bundle> properties = new LinkedHashMap<>();
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement");
        thread.setDaemon(true);
        return thread;
    });

    public MeasurementClient(String appId) {
        this.appId = appId;
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
