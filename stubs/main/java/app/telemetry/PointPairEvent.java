package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's app-state pair (previous, current). */
public final class PointPairEvent {
    public final AppState previous;
    public final AppState current;

    public PointPairEvent(AppState previous, AppState current) {
        this.previous = previous;
        this.current = current;
    }
}
