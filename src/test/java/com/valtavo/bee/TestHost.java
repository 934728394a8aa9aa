package com.valtavo.bee;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/** What the tests do as the user and the device would: tap, and wait for the app's background work. */
public final class TestHost {
    private TestHost() {
    }

    /** Runs the main looper until [condition] holds; fails after [timeoutMs]. */
    public static void waitUntil(long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            sleep(20);
        }
    }

    /** Taps [view] as a user would: not within the 500 ms in which the app ignores a repeated tap. */
    public static boolean click(View view) {
        sleep(501);
        return view.performClick();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
