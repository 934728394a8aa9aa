package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's privacy state (1 opt in, 2 opt out, 3 delete data). */
public final class EventWrapper {
    public final int state;

    public EventWrapper(int state) {
        this.state = state;
    }
}
