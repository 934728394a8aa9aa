/*
 * Restores subscription purchases under a loading dialog. If purchases are found, the account is
 * recovered on the server, and one dismiss action is shared by the success and failure handlers.
 * Otherwise the dialog closes and a no-purchase snackbar shows.
 */
package app.share

import app.billing.GoogleBilling
import app.node.Analytics
import app.server.AccountService
import app.utils.AppHelper
import com.valtavo.bee.R
import com.valtavo.bee.ui.activity.MemberActivity

internal suspend fun MemberActivity.recoveryCoroutine() {
    showLoadingDialog()
    GoogleBilling.instance.restoreSubsPurchases(
        {
            val dismissAction = MemberDismissAction(this)
            AccountService.recover(
                CallbackInvoker(dismissAction),
                StatusUpdateFailureHandler(this, dismissAction)
            )
        },
        {
            dismissLoadingDialog()
            AppHelper.showSnackbar(getViewBinding().root, R.string.no_purchase_fund)
        }
    )
    // Logged once per call, whichever callback runs.
    Analytics.logSimpleEvent("recovery")
}
