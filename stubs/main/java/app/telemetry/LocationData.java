package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's location report (a LocationProvider value with its time span). */
public final class LocationData extends LocationProvider {
    public final long startTime;
    public final long endTime;

    public LocationData(long startTime, long endTime, Location location) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.location = location;
        this.enabled = location != null;
        this.permitted = location != null;
    }
}
