package signedin.action

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands the new text to [onChanged] on every change.
 */
class TextChangeWatcher(private val onChanged: (CharSequence?) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The only hook used. It fires once per edit with the whole new text, passed on as is, null
     * included.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged(s)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
