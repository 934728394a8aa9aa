/*
 * Event filter that passes every event except an origin-attribute event whose origin would be an
 * eleventh distinct one. The set of seen origins is static, so the cap is shared by all instances,
 * and reset leaves it unchanged.
 */
package app.telemetry;

import android.util.Log;

import java.util.HashSet;

import diagnostics.Logger;

public final class OriginFilter implements EventFilter {
    public static final HashSet origins = new HashSet<>();

    @Override
    public final FilterResult checkEvent(Event event) {
        FilterResult filterResult = PASSED;
        if (!event.getType().equals(EventCategory.ORIGIN_ATTRIBUTE)) {
            return filterResult;
        }
        OriginParams originParams = (OriginParams) event.getPayload();
        String origin = originParams.origin;
        HashSet hashSet = origins;
        // For example, with ten origins stored, a known origin passes and a new one returns
        // ORIGINS_EXCEEDED.
        if (hashSet.size() >= 10 && !hashSet.contains(origin)) {
            Logger.log(Log.WARN, "MaxOrigins exceeded: " + hashSet.size());
            return ORIGINS_EXCEEDED;
        }
        hashSet.add(origin);
        return filterResult;
    }

    @Override
    public final void reset() {
    }
}
