package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's reporting message. */
public final class LogEvent {
    public final String message;

    public LogEvent(String message) {
        this.message = message;
    }
}
