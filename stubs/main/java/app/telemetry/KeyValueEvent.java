package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's locale value (language, country). */
public final class KeyValueEvent {
    public final String key;
    public final String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
