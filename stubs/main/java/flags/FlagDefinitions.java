package flags;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Firebase measurement SDK's list of defined flags, which ResourceCodec.get() reads. */
public final class FlagDefinitions {
    public static final List all = Collections.emptyList();

    private FlagDefinitions() {
    }
}
