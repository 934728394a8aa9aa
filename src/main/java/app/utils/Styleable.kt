package app.utils

/**
 * Attribute arrays read with `obtainStyledAttributes`.
 */
object Styleable {

    /** EmptyLayout's attributes: 0 action, 1 icon, 2 message. */
    @JvmField
    val EmptyLayout: IntArray = AppHelper.snackbarAttributes
}
