/*
 * A BaseEvent that adds configuration flags to the base JSON, with the key set chosen by the
 * constructor used. The no-argument constructor sets kind 0, a fixed numeric payload and enabled
 * true. The two-argument one sets kind 1 with a payload and flag from the caller. toJson switches
 * on kind to choose which keys to write.
 */
package app.telemetry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFrame extends BaseEvent {
    static final String KEY_FL_SDK_VERSION_CODE = "fl.sdk.version.code";
    static final String KEY_FL_BACKGROUND_ENABLED = "fl.background.enabled";
    static final String KEY_FL_NOTIFICATION_ENABLED = "fl.notification.enabled";
    static final String KEY_FL_NOTIFICATION_KEY = "fl.notification.key";

    /**
     * Only 0 or 1 is ever set here, and toJson treats any other value the same as 0.
     */
    public final int kind;
    public final String payload;
    public final boolean enabled;

    public ConfigFrame(String payload, boolean newEnabled) {
        kind = 1;
        this.payload = payload;
        enabled = newEnabled;
    }

    @Override public final JSONObject toJson() throws JSONException {
        switch (kind) {
            case 0:
            default:
                JSONObject jsonObject = super.toJson();
                jsonObject.put(KEY_FL_BACKGROUND_ENABLED, enabled);
                jsonObject.put(KEY_FL_SDK_VERSION_CODE, payload);
                return jsonObject;
            case 1:
                JSONObject jsonObject1 = super.toJson();
                // isEmpty is also true for null, so an absent payload leaves the key out instead
                // of writing it empty; the enabled flag is written in every case.
                if (!TextUtils.isEmpty(payload)) {
                    jsonObject1.put(KEY_FL_NOTIFICATION_KEY, payload);
                }
                jsonObject1.put(KEY_FL_NOTIFICATION_ENABLED, enabled);
                return jsonObject1;
        }
    }

    public ConfigFrame() {
        kind = 0;
        enabled = true;
        payload = String.valueOf(14_010_000);
    }
}
