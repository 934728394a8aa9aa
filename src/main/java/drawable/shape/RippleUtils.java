/*
 * Color and state helpers for ripple effects. One picks a ripple color for a state set with its
 * alpha boosted, one turns a possibly null color list into a non-null one and warns about a
 * transparent default on some API levels, and one tests whether a drawable state set is both
 * enabled and being interacted with. The int arrays are ready-made state sets for ColorStateList
 * lookups.
 */
package drawable.shape;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleUtils {

    /**
     * Ready-made state sets for ColorStateList.getColorForState lookups.
     */
    public static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleUtils.class.getSimpleName();

    public static int getRippleColor(
            final ColorStateList rippleColor,
            final int[] sl) {
        // With a null list the color stays 0, fully transparent, and the alpha doubling below
        // keeps it 0.
        int color = 0;
        if (rippleColor != null) {
            final int defColor = rippleColor.getDefaultColor();
            color = rippleColor.getColorForState(sl, defColor);
        }
        // Doubles the alpha and caps it at 255, leaving the RGB channels unchanged: alpha 64
        // becomes 128, alpha 200 becomes 255.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    public static ColorStateList ensureNonTransparent(final ColorStateList style) {
        // A null input yields a single-color list of 0, so callers always get a non-null list
        // back.
        if (style != null) {
            // The check runs only on API 22 through 27; it warns when the default color is
            // transparent while the enabled-and-pressed color is not.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                if (Color.alpha(style.getDefaultColor()) == 0
                        && Color.alpha(style.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0)
                    Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple" +
                            " animations.");
            }
            return style;
        }
        return ColorStateList.valueOf(0);
    }

    /**
     * Determines if the state is enabled (the user can interact with the UI element) and interacting (the user is in
     * the process of pressing or hovering over the UI element)
     */
    public static boolean isEnabledAndInteracting(final int[] drawableStates) {
        boolean enabled = false;
        boolean interacting = false;
        // Scans every entry once; an empty array leaves both flags false and returns false, and
        // focused, pressed or hovered each count as interacting.
        for (int state : drawableStates)
            if (state == android.R.attr.state_enabled)
                enabled = true;
            else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered)
                interacting = true;
        return enabled && interacting;
    }
}
