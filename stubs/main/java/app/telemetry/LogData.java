package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's reporting frame payload. */
public final class LogData extends BaseEvent {
    public final LogEvent event;

    public LogData(LogEvent event) {
        this.event = event;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.reporting.message", String.valueOf(event.message));
        return json;
    }
}
