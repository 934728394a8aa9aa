/*
 * Stand-in for the Firebase measurement SDK's holder of the current flag values, which
 * app/utils/AppHelper.kt reads (an internal of the SDK, not served as such); only the members
 * AppHelper uses.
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
