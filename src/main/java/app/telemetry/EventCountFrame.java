/*
 * A BaseEvent that appends an event count and a completion flag to the base JSON under fixed keys;
 * both values are final and set only by the constructor.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventCountFrame extends BaseEvent {
    public final boolean complete;
    public final int count;

    public EventCountFrame(int eventCount, boolean isComplete) {
        count = eventCount;
        complete = isComplete;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.event.count", count);
        jsonObject.put("fl.event.set.complete", complete);
        return jsonObject;
    }
}
