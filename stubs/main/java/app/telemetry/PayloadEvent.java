package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's key-value frame payload (device properties, or a time zone). */
public final class PayloadEvent extends BaseEvent {
    public final Map values;
    public final int kind;

    public PayloadEvent(HashMap values, int kind) {
        this.values = values;
        this.kind = kind;
    }

    public PayloadEvent(String timeZone) {
        HashMap map = new HashMap();
        map.put("fl.timezone.value", timeZone);
        this.values = map;
        this.kind = 1;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        for (Object entry : values.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            json.put(String.valueOf(e.getKey()), e.getValue());
        }
        return json;
    }
}
