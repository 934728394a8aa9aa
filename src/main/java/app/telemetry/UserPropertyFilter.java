/*
 * Per-instance filter for user-property events. Other event types pass. For user-property events,
 * an empty-key check, a 200-call limit and a 100-key limit apply in that order. reset clears both
 * the counter and the key set.
 */
package app.telemetry;

import android.text.TextUtils;

import java.util.HashSet;

public final class UserPropertyFilter implements EventFilter {
    public int count = 0;
    public final HashSet userProperties = new HashSet<>();

    @Override
    public final void reset() {
        this.userProperties.clear();
        this.count = 0;
    }

    @Override
    public final FilterResult checkEvent(Event event) {
        if (!event.getType().equals(EventCategory.USER_PROPERTY)) {
            return PASSED;
        }
        ((UserPropertyEvent) event.getPayload()).getClass();
        if (TextUtils.isEmpty(null)) {
            return EMPTY_PROPERTY_KEY;
        }
        // The counter rises before its limit is compared. So the call that finds 200 earlier
        // counted calls, and every call after it, returns PROPERTY_CALLS_EXCEEDED until reset.
        int calls = this.count;
        this.count = calls + 1;
        if (calls >= 200) {
            return PROPERTY_CALLS_EXCEEDED;
        }
        // A key already in the set always passes, while a new key passes only while fewer than 100
        // are stored.
        if (this.userProperties.contains(null) || this.userProperties.size() < 100) {
            this.userProperties.add(null);
            return PASSED;
        }
        return PROPERTIES_EXCEEDED;
    }
}
