package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's frame payload base (com.flurry.sdk.jt in 13.1.0): serialises to JSON. */
public abstract class BaseEvent {
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
