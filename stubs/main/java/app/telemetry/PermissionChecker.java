package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for a Flurry SDK frame source that keeps the last value it is given. */
public final class PermissionChecker implements Callback<Object> {
    public Object last;

    @Override
    public void call(Object value) {
        last = value;
    }
}
