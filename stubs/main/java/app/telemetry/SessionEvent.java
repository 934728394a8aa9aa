package app.telemetry;

import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Flurry SDK's network/session state published by SessionManager. */
public final class SessionEvent {
    public final int networkType;
    public final boolean connected;
    public final String appId;
    public final String appVersion;
    public final String osVersion;
    public final String deviceModel;
    public final String locale;
    public final String carrier;
    public final String timezone;

    public SessionEvent(int networkType, boolean connected, String appId, String appVersion,
            String osVersion, String deviceModel, String locale, String carrier, String timezone) {
        this.networkType = networkType;
        this.connected = connected;
        this.appId = appId;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.locale = locale;
        this.carrier = carrier;
        this.timezone = timezone;
    }
}
