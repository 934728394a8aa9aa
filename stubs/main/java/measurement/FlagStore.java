/*
 * STUB: stands in for the measurement SDK's holder of the current flag values, a library internal
 * that the renamed build merged into app/utils/AppHelper.kt (Firebase measurement). Not served as
 * such; only the members AppHelper uses.
 */
package measurement;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class FlagStore {
    /** A flag's current value. */
    public interface Flag {
        Object value();
    }

    /** The current flags; by default every list flag is empty. */
    public static final AtomicReference<Flag> holder = new AtomicReference<>(() -> Collections.emptyList());

    private FlagStore() {
    }
}
