package app.utils

import android.view.View
import app.vpn.utils.AppUtils

/**
 * Kotlin extension forms of the view helpers in [AppUtils] and [AppHelper].
 */

/** Click listener that ignores quick repeats and dims the view while pressed. */
fun View.setClickWithAlpha(listener: (View) -> Unit) {
    // Wraps the Kotlin lambda in the View.OnClickListener the Java helper takes.
    AppUtils.setClickWithAlpha(this, View.OnClickListener { listener(it) })
}

/** Shows the string [msgId] in a short snackbar anchored to this view. */
fun View.showSnackbar(msgId: Int) {
    AppHelper.showSnackbar(this, msgId)
}
