@file:JvmName("ActionRunner")

package signedin.action

import androidx.lifecycle.lifecycleScope
import app.node.AccountManager
import app.share.PraiseBaseActivity
import kotlinx.coroutines.launch

/**
 * Runs [block] right away when an account is signed in, otherwise after a successful sign-in.
 */
@JvmName("run")
fun PraiseBaseActivity.runActionWithSignedIn(block: suspend () -> Unit) {
    // When signed in, the block runs in the activity's lifecycle scope and is cancelled if the
    // activity is destroyed.
    if (AccountManager.isSignedIn()) {
        lifecycleScope.launch {
            block()
        }
    } else {
        AccountManager.signIn(this, SignedInCallback(this, block))
    }
}
