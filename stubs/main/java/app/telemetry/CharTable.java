package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's hex-digit table. */
public final class CharTable {
    public static final char[] chars = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
