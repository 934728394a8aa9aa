/*
 * A BaseEvent that adds one long counter to the base JSON under a fixed key; the value is final
 * and set at construction.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameCounterFrame extends BaseEvent {
    public final long counter;

    public FrameCounterFrame(long frameCounter) {
        counter = frameCounter;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.frame.log.counter", counter);
        return jsonObject;
    }
}
