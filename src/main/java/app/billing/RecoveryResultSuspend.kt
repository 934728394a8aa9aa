/*
 * Turns the callback-based purchase query into a suspend call: the listener completes a deferred
 * that the caller then awaits.
 */
package app.billing

import kotlinx.coroutines.CompletableDeferred
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams

/**
 * 【挂起函数】恢复购买：从Google Play获取应用内商品的购买情况
 * @param params 参数
 * @return 恢复结果
 */
suspend fun recoveryResult(params: QueryPurchasesParams): PurchasesResult {
    val billingClient = GoogleBilling.billingClient
    val deferred = CompletableDeferred<PurchasesResult>()
    val listener = PurchasesResponseListener { result, purchases -> deferred.complete(PurchasesResult(result, purchases)) }
    billingClient.queryPurchasesAsync(params, listener)
    // Suspends until the listener fires; with no timeout, a listener that never fires keeps this
    // call waiting.
    return deferred.await()
}
