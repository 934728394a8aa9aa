/*
 * Holds case numbers indexed by LifecycleCode ordinal, sized to the number of values. Three fixed
 * slots get 1, 2 and 3, and every other slot stays 0.
 */
package app.telemetry;

import lifecycle.LifecycleCode;

// maps lifecycle ordinals to the cases handled by ProcessStateTracker
public final class StateCaseMap {
    public static final int[] ordinals = new int[LifecycleCode._values().length];

    static {
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[8] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[9] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
