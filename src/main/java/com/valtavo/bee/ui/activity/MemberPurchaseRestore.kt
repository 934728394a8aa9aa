/*
 * Hands the purchases from a billing result to GoogleBilling. On success it logs an event and
 * refreshes the account status; otherwise it dismisses the member screen's dialog.
 */
package com.valtavo.bee.ui.activity

import app.billing.GoogleBilling
import app.share.CallbackInvoker
import app.share.MemberDismissAction
import app.share.StatusUpdateFailureHandler
import vpn.config.PurchaseResult
import app.server.AccountService
import app.node.Analytics

class MemberPurchaseRestore(private val purchaseResult: PurchaseResult, private val activity: MemberActivity) {

    class MemberPurchaseSuccessAction(private val activity: MemberActivity) : () -> Unit {
        override operator fun invoke() {
            Analytics.logSimpleEvent("purchase_success")
            val refreshAction = MemberRefreshAction(activity)
            // The same refresh action goes to both the success invoker and the failure handler, so
            // the screen refreshes whether the status update succeeds or fails.
            AccountService.updateStatus(CallbackInvoker(refreshAction), StatusUpdateFailureHandler(activity, refreshAction), 1)
        }
    }

    suspend fun invoke() {
        // With no confirmed purchase the failure action only closes the loading dialog.
        GoogleBilling.instance.handlePurchases(purchaseResult.purchases, MemberPurchaseSuccessAction(activity), MemberDismissAction(activity))
    }
}
