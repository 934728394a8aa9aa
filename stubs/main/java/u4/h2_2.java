package u4;

import java.util.Collections;
import java.util.List;

/** Stand-in for the measurement flag list read by ResourceCodec.a() (origin unknown). */
public final class h2_2 {
    public static final List a = Collections.emptyList();

    private h2_2() {
    }
}
