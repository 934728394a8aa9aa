/*
 * Pairs a map of string values keyed by identifier kind with an enabled flag. Its text form is the
 * map's text followed directly by the flag.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public final class ConsentMap {
    public boolean enabled;
    public Map<IdentifierKind, String> values;

    public ConsentMap() {
        this(new HashMap<>(), false);
    }

    public ConsentMap(Map<IdentifierKind, String> map, boolean enabled) {
        this.values = map;
        this.enabled = enabled;
    }

    @Override
    public final String toString() {
        return "" + this.values + this.enabled;
    }
}
