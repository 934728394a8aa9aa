package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's app-state frame payload (previous and current state codes). */
public final class Point extends BaseEvent {
    public final int previous;
    public final int current;

    public Point(int previous, int current) {
        this.previous = previous;
        this.current = current;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.previous.app.state", previous);
        json.put("fl.current.app.state", current);
        return json;
    }
}
