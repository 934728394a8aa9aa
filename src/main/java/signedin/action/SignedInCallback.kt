/*
 * Account listener that runs the given suspend block in the activity's lifecycleScope once sign-in
 * succeeds; a cancelled sign-in drops the block.
 */
package signedin.action

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.node.AccountListener
import app.share.PraiseBaseActivity
import kotlinx.coroutines.launch
import model.Account

class SignedInCallback(
    activity: PraiseBaseActivity,
    val block: suspend () -> Unit,
) : AccountListener {

    val activity: FragmentActivity = activity

    override fun onSuccess(account: Account) {
        activity.lifecycleScope.launch {
            block()
        }
    }

    override fun onCancel() {
        // do nothing
    }
}
