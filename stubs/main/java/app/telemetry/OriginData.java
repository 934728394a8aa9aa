package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's origin attribute. */
public final class OriginData {
    public final String origin;
    public final String version;

    public OriginData(String origin, String version) {
        this.origin = origin;
        this.version = version;
    }
}
