package app.telemetry;

import android.content.res.Resources;

/** Converts dp to pixels with the system display density. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp(int dp) {
        // Uses the system density, not the app's resources; 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
