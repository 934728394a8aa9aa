package app.telemetry;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the Flurry SDK's location provider (com.flurry.sdk.at in 13.1.0): reads the last
 * known location only when reporting is enabled and the permission is granted.
 */
public class LocationReporter extends BasePublisher<LocationProvider> {
    /** FlurryAgent.Builder.withReportLocation. */
    public boolean reportEnabled = true;
    public Location lastLocation;
    public long startTime = System.currentTimeMillis();
    public long endTime;

    public Location getLastLocation() {
        Context context = AppContext.context;
        if (!reportEnabled || context == null
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void report(LocationData data) {
        data.enabled = reportEnabled;
        endTime = System.currentTimeMillis();
        publish(data);
    }
}
