/*
 * Starts the Google Play purchase flow for one product from the member screen, and shows a short
 * "payment failed" snackbar if launching it throws.
 */
package app.share

import app.billing.GoogleBilling
import com.android.billingclient.api.ProductDetails
import com.google.android.material.snackbar.Snackbar
import com.valtavo.bee.ui.activity.MemberActivity

internal suspend fun MemberActivity.billingFlowCoroutine(purchase: ProductDetails) {
    kotlin.runCatching {
        GoogleBilling.instance.launchBillingFlow(this, purchase)
    }.onFailure {
        Snackbar.make(getViewBinding().root, "付款失败", Snackbar.LENGTH_SHORT).show()
    }
}
