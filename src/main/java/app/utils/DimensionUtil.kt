package app.utils

import android.util.DisplayMetrics
import android.util.TypedValue
import settings.LanguageSettings

/**
 * The one display util: unit conversion over the app's display metrics and the screen size.
 */
object DimensionUtil {

    /**
     * Read anew on each access; with density 1.5, dpToPx(3) gives 4.5 + 0.5 = 5 px.
     */
    @JvmStatic
    val displayMetrics: DisplayMetrics
        get() = LanguageSettings.application.resources.displayMetrics

    /** [value] in [unit] (a `TypedValue.COMPLEX_UNIT_*`) as pixels. */
    @JvmStatic
    fun toPx(value: Int, unit: Int): Float =
        TypedValue.applyDimension(unit, value.toFloat(), displayMetrics)

    /** [value] dp as whole pixels, rounded. */
    @JvmStatic
    fun dpToPx(value: Int): Int = (toPx(value, TypedValue.COMPLEX_UNIT_DIP) + 0.5f).toInt()

    /**
     * Pixels, from the same metrics toPx uses.
     */
    @JvmStatic
    val screenWidth: Int
        get() = displayMetrics.widthPixels
}

/** This many dp as whole pixels. */
fun Int.dpToPx(): Int = DimensionUtil.dpToPx(this)
