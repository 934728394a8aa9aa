package app.billing

import kotlinx.coroutines.CompletableDeferred
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult as RecoveryResult
import com.android.billingclient.api.QueryPurchasesParams as p_2

/**
 * 【挂起函数】恢复购买：从Google Play获取应用内商品的购买情况
 * @param params 参数
 * @return 恢复结果
 */
suspend fun recoveryResult(params: p_2): RecoveryResult {
    val billingClient = GoogleBilling.billingClient
    val deferred = CompletableDeferred<RecoveryResult>()
    // The listener completes the deferred; if it never does, this call stays suspended.
    val listener = PurchasesResponseListener { result, purchases -> deferred.complete(RecoveryResult(result, purchases)) }
    billingClient.queryPurchasesAsync(params, listener)
    // Suspends until the billing client reports the purchases.
    return deferred.await()
}
