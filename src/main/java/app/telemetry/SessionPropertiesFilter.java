/*
 * Event filter that caps session-properties events using a static set of seen entries. The set is
 * shared by all instances and cleared by reset, and other event types always pass.
 */
package app.telemetry;

import android.util.Log;

import java.util.HashSet;

import diagnostics.Logger;

public final class SessionPropertiesFilter implements EventFilter {
    public static final HashSet sessionProps = new HashSet<>();

    @Override
    public final FilterResult checkEvent(Event event) {
        FilterResult filterResult = PASSED;
        if (!event.getType().equals(EventCategory.SESSION_PROPERTIES_PARAMS)) {
            return filterResult;
        }
        ((SessionPropertiesData) event.getPayload()).getClass();
        HashSet hashSet = sessionProps;
        if (hashSet.size() >= 10 && !hashSet.contains(null)) {
            Logger.log(Log.WARN, "MaxSessionPropertiesParams exceeded: 10");
            return SESSION_PROPERTIES_EXCEEDED;
        }
        hashSet.add(null);
        return filterResult;
    }

    @Override
    public final void reset() {
        sessionProps.clear();
    }
}
