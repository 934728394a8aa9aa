package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's origin-attribute frame payload. */
public final class OriginParams extends BaseEvent {
    public final HashMap params;
    /** The origin this payload is counted under by OriginFilter. */
    public final String origin;

    public OriginParams(HashMap params) {
        this.params = params;
        this.origin = String.valueOf(params);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.origin.attribute", new JSONObject(params));
        return json;
    }
}
