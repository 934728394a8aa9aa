/*
 * Event payload whose JSON form starts from the base event's JSON and adds the user-property id,
 * uptime, key and an empty values array.
 */
package app.telemetry;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserPropertyEvent extends BaseEvent {

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            json.put("fl.user.property.id", 0);
            json.put("fl.user.property.uptime", 0L);
            json.put("fl.user.property.key", null);
            json.put("fl.user.property.values", new JSONArray());
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged whatever its
        // checked status.
        throw (T) thrown;
    }
}
