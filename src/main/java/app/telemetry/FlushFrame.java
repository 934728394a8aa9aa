/*
 * A BaseEvent that adds a flush code and reason to the base JSON. Both fields are mutable, so
 * toJson writes whatever they hold when it is called. A null reason leaves its key out, because
 * org.json removes a name when it is put with null.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlushFrame extends BaseEvent {
    public String reason;
    public int code;

    public FlushFrame(int flushFrameCode, String flushFrameReason) {
        code = flushFrameCode;
        reason = flushFrameReason;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.flush.frame.code", this.code);
        json.put("fl.flush.frame.reason", this.reason);
        return json;
    }
}
