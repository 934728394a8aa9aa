package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's locale frame payload. */
public final class KeyValueData extends BaseEvent {
    public final String language;
    public final String country;

    public KeyValueData(String language, String country) {
        this.language = language;
        this.country = country;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.language", language);
        json.put("fl.country", country);
        return json;
    }
}
