package validation

import android.util.Patterns

/**
 * E-mail address check.
 */
object EmailValidator {

    /** Whether [text] is an e-mail address. */
    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean =
        text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
