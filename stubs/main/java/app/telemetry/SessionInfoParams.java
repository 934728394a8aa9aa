package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's session-info frame payload. */
public final class SessionInfoParams extends BaseEvent {
    public final String apiKey;
    public final int appType;
    public final boolean firstSession;
    public final int playServicesState;

    public SessionInfoParams(String apiKey, int appType, boolean firstSession, int playServicesState) {
        this.apiKey = apiKey;
        this.appType = appType;
        this.firstSession = firstSession;
        this.playServicesState = playServicesState;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.session.api.key", apiKey);
        json.put("fl.app.type", appType);
        json.put("fl.session.first", firstSession);
        json.put("fl.play.services.state", playServicesState);
        return json;
    }
}
