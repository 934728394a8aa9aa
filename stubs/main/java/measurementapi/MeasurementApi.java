package measurementapi;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

/** Stand-in for the measurement SDK's internal API interface that AppMeasurementBridge implements. */
public interface MeasurementApi {
    void applySettings(Bundle bundle);

    void logEvent(String origin, String name, Bundle params);

    void startTracking(String name);

    void clearProperty(String name, String origin, Bundle params);

    void stopTracking(String name);

    List getProperties(String name, String origin);

    int getMaxProperties(String name);

    Map getUserProperties(String name, String origin, boolean includeInternal);

    long generateEventId();

    String getScreenClass();

    String getInstanceId();

    String getScreenName();

    String getAppId();
}
