package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's location state (location, reporting enabled, permission granted); as a source it keeps the last value it is given. */
public class LocationProvider implements Callback<Object> {
    public Location location;
    public boolean enabled;
    public boolean permitted;

    @Override
    public void call(Object value) {
        if (value instanceof LocationProvider) {
            LocationProvider other = (LocationProvider) value;
            location = other.location;
            enabled = other.enabled;
            permitted = other.permitted;
        }
    }
}
