package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's session-properties payload. */
public final class SessionPropertiesData extends BaseEvent {
    public final Map params;

    public SessionPropertiesData(Map params) {
        this.params = params;
    }
}
