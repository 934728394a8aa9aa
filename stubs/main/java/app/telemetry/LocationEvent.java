package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's location frame payload. */
public final class LocationEvent extends BaseEvent {
    public final boolean enabled;
    public final boolean permitted;
    public final Location location;

    public LocationEvent(boolean enabled, boolean permitted, Location location) {
        this.enabled = enabled;
        this.permitted = permitted;
        this.location = location;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.report.location.enabled", enabled);
        json.put("fl.location.permission.status", permitted);
        if (location != null) {
            json.put("fl.lat", location.getLatitude());
            json.put("fl.lon", location.getLongitude());
        }
        return json;
    }
}
