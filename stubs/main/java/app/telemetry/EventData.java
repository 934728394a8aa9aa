package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's error frame payload. */
public final class EventData extends BaseEvent {
    public final int id;
    public final String errorId;
    public final long timestamp;
    public final String message;
    public final String errorClass;
    public final String stackTrace;
    public final int severity;
    public final int exceptionFlag;
    public final Map<String, String> parameters;
    public final Map<String, String> attributes;
    public final List records;
    public final String extra1;
    public final String extra2;

    public EventData(int id, String errorId, long timestamp, String message, String errorClass,
            String stackTrace, int severity, int exceptionFlag, Map<String, String> parameters,
            Map<String, String> attributes, List records, String extra1, String extra2) {
        this.id = id;
        this.errorId = errorId;
        this.timestamp = timestamp;
        this.message = message;
        this.errorClass = errorClass;
        this.stackTrace = stackTrace;
        this.severity = severity;
        this.exceptionFlag = exceptionFlag;
        this.parameters = parameters;
        this.attributes = attributes;
        this.records = records;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.error.id", id);
        json.put("fl.error.name", errorId);
        json.put("fl.error.timestamp", timestamp);
        json.put("fl.error.message", message);
        json.put("fl.error.class", errorClass);
        json.put("fl.error.stacktrace", stackTrace);
        json.put("fl.error.severity", severity);
        json.put("fl.error.exception", exceptionFlag);
        if (parameters != null) {
            json.put("fl.error.params", new JSONObject(parameters));
        }
        if (attributes != null) {
            json.put("fl.error.attributes", new JSONObject(attributes));
        }
        return json;
    }
}
