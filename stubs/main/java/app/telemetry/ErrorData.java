package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's reported error (what ErrorReporter publishes). */
public final class ErrorData {
    public final String errorId;
    public final long timestamp;
    public final String message;
    public final String errorClass;
    public final Throwable throwable;
    public final Map<String, String> parameters;
    public final Map<String, String> attributes;
    public final List records;

    public ErrorData(String errorId, long timestamp, String message, String errorClass, Throwable throwable,
            Map<String, String> parameters, Map<String, String> attributes, List records) {
        this.errorId = errorId;
        this.timestamp = timestamp;
        this.message = message;
        this.errorClass = errorClass;
        this.throwable = throwable;
        this.parameters = parameters;
        this.attributes = attributes;
        this.records = records;
    }
}
