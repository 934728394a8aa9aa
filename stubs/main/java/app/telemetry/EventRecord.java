package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's analytics-event payload. */
public final class EventRecord extends EventSource {
    public final String name;
    public final int id;
    public final int count;
    public final Map params;
    public final Map defaults;
    public final boolean timed;
    public final boolean background;
    public final long startTime;
    public final long duration;
    public final long endTime;

    public EventRecord(String name, int id, int count, Map params, Map defaults, boolean timed,
            boolean background, long startTime, long duration, long endTime) {
        this.name = name;
        this.id = id;
        this.count = count;
        this.params = params;
        this.defaults = defaults;
        this.timed = timed;
        this.background = background;
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = endTime;
    }

    /** Copies the params as strings; keys that are not strings are listed in {@code rejected}. */
    public static HashMap toMap(ArrayList rejected, Map params) {
        HashMap map = new HashMap();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getKey() instanceof String) {
                map.put(e.getKey(), String.valueOf(e.getValue()));
            } else {
                rejected.add(e.getKey());
            }
        }
        return map;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.event.name", name);
        json.put("fl.event.id", id);
        json.put("fl.event.count", count);
        json.put("fl.event.parameters", new JSONObject(params));
        json.put("fl.event.default.parameters", new JSONObject(defaults));
        json.put("fl.event.timed", timed);
        json.put("fl.event.background", background);
        json.put("fl.event.start", startTime);
        json.put("fl.event.duration", duration);
        return json;
    }
}
