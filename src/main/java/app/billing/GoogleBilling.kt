/*
 * Handles Google Play subscriptions: it connects the billing client when needed, queries product
 * details and existing purchases, opens the purchase screen, and reports unacknowledged purchases
 * to the app's payment endpoint. Every public suspend method first awaits isClientReady, which
 * returns true at once for a connected client, or else starts a connection and waits for the setup
 * result. Purchases found on restore go through handlePurchases, which posts each one to the
 * server and then calls exactly one of two callbacks. Purchases made on the purchase screen arrive
 * at PurchasesUpdatedHandler, and subsBillingExist keeps a flag of whether an active auto-renewing
 * subscription was seen.
 */
package app.billing

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.valtavo.bee.network.model.DataNoWrapper
import com.valtavo.bee.ui.activity.MemberActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.node.AccountManager
import app.node.Analytics
import vpn.config.IntStatus
import app.api.HttpClient
import app.network.RequestBuilder
import app.api.BaseTypeToken
import settings.LanguageSettings
import vpn.config.PurchaseResult

object GoogleBilling {
    /**
     * Exposes the singleton as a static field for Java callers; it is the same object as
     * GoogleBilling itself.
     */
    @JvmField
    val instance: GoogleBilling = this

    // Purchase updates from PurchasesUpdatedHandler, read by MemberActivity as purchaseLiveData.
    @JvmField
    val liveData = lazy { MutableLiveData<PurchaseResult>() }

    /**
     * Holds the same Lazy as liveData, so both names reach one MutableLiveData once it is first
     * accessed.
     */
    @JvmField
    val purchaseLiveData = liveData
    private val purchaseListener by lazy { PurchasesUpdatedHandler() }
    /**
     * Built lazily on first use from the application returned by LanguageSettings, with
     * purchaseListener receiving the purchase results that launchBillingFlow later produces.
     */
    internal val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(LanguageSettings.application())
            .enablePendingPurchases()
            .setListener(purchaseListener)
            .build()
    }

    @JvmStatic
    fun getBillingClient(billing: GoogleBilling): BillingClient = billing.billingClient

    /**
     * Starts false and is written only by subsBillingExist; once it is true, that method answers
     * true without querying Google again for the life of the process.
     */
    private val subsExistCache = AtomicBoolean()

    /**
     * Turns the callback-based startConnection into a suspend call; a true result means queries
     * and the purchase screen can go ahead.
     */
    internal suspend fun isClientReady(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (billingClient.isReady) {
                continuation.resume(true)
                continuation.cancel()
            } else {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Ready only when setup answered OK (Play's billing service may be absent).
                        if (continuation.isActive) continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    }

                    override fun onBillingServiceDisconnected() {
                        // A disconnect after setup must not resume the continuation a second time.
                        if (continuation.isActive) continuation.resume(false)
                    }
                })
            }
        }
    }

    suspend fun handlePurchases(
        list: List<Purchase>,
        successCallback: (() -> Unit)?,
        errorCallback: (() -> Unit)?,
    ) {
        // Set only when the server confirms at least one purchase; an empty list, or one where the
        // filter keeps nothing, leaves it false and leads to errorCallback.
        var found = false
        // Keeps only PURCHASED purchases that are not yet acknowledged; for example, a PENDING
        // purchase and an acknowledged PURCHASED one are both dropped.
        list.filter {
            //购买状态错误
            val invalid = it.purchaseState != Purchase.PurchaseState.PURCHASED
            if (invalid) {
                return@filter false
            }
            //已经确认,不用重复处理
            val valid = it.isAcknowledged.not()
            if (valid) {
                return@filter true
            }
            return@filter false
        }.forEach {
            // Requests run on IO one after another; any thrown error is logged, reported to
            // Analytics with the endpoint path, and yields null, which counts as a failure below.
            val result = withContext(Dispatchers.IO) {
                try {
                    val request = RequestBuilder()
                        .api()
                        .post()
                        .path("/app/v1/payment/google/pay")
                        .body(PurchaseParams(it))
                        .build()
                    HttpClient.execute<DataNoWrapper<IntStatus>>(
                        request,
                        object : BaseTypeToken<DataNoWrapper<IntStatus>>() {})
                } catch (e: Throwable) {
                    Log.e("BeeVPN", "######. handlePurchases. error", e)
                    Analytics.logNetworkError(e.message ?: "", "/app/v1/payment/google/pay")
                    null
                }
            }
            // Needs both a successful request and status 1 in the body; a successful reply whose
            // status is 0 still counts as a failure for that purchase.
            if (result?.requestSuccessfully == true && result.data?.status == 1) {
                found = true
            } else {
                Log.e(
                    "BeeVPN",
                    "######. handlePurchases. error. result?.requestSuccessfully != true",
                    null
                )
            }
        }
        // One confirmed purchase among several failures is enough to call successCallback.
        if (found) {
            successCallback?.invoke()
        } else {
            errorCallback?.invoke()
        }
    }

    /**
     * 查询商品详情
     */
    suspend fun queryProductDetails(productIds: List<String>): List<ProductDetails>? {
        // Returns null rather than an empty list when the client cannot connect, so callers can
        // tell a failed connection from no products.
        if (!withContext(Dispatchers.IO) { isClientReady() }) {
            return null
        }
        // Every id is queried as a SUBS product, so other product types will not be returned for
        // these ids.
        val params =
            QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS).build()
            }).build()
        val result = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }
        return result.productDetailsList
    }

    /**
     * 主动从google获取商品购买状态
     */
    suspend fun restoreSubsPurchases(successCallback: (() -> Unit)?, errorCallback: (() -> Unit)?) {
        // On a failed connection only errorCallback runs, and no purchase query is made.
        if (!withContext(Dispatchers.IO) { isClientReady() }) {
            errorCallback?.invoke()
            return
        }
        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS).build()
        val purchases = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(queryParams)
        }
        // Google's subscription purchases go through the same filter and server check as above.
        handlePurchases(purchases.purchasesList, successCallback, errorCallback)
    }

    suspend fun launchBillingFlow(activity: MemberActivity, productDetails: ProductDetails) {
        // Only the first subscription offer is used; missing offer details or an empty token
        // throws before the client connection is checked.
        val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalStateException("offer token is null")
        }
        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()
        val productDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(
                    productDetails
                )
                .setOfferToken(offerToken!!)
                .build()
        productDetailsParamsList.add(productDetailsParams)
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(AccountManager.getAccount().accountId())
            .build()

        // The connection is checked only after the params are built, and a failed connection
        // throws rather than returning quietly.
        if (!withContext(Dispatchers.IO) { isClientReady() }) {
            throw IllegalStateException("billing client disconnected")
        }
        // Launched on Main; the purchase result arrives later in PurchasesUpdatedHandler, not as a
        // return value here.
        withContext(Dispatchers.Main) {
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * 会员是否存在.
     */
    suspend fun subsBillingExist(): Boolean {
        // A cached true returns at once, while a cached false triggers a fresh query on every
        // call.
        return if (subsExistCache.get()) {
            true
        } else {
            val readyClient = withContext(Dispatchers.IO) { isClientReady() }
            // A failed connection returns false without touching the cache.
            if (!readyClient) {
                return false
            }
            val queryParams = QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            val purchases = withContext(Dispatchers.IO) {
                billingClient.queryPurchasesAsync(queryParams)
            }
            // Counts only PURCHASED subscriptions that are auto-renewing; a purchased subscription
            // with auto-renew turned off gives false.
            val exist = purchases.purchasesList.any {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
                        && it.isAutoRenewing
            }
            subsExistCache.set(exist)
            exist
        }
    }
}
