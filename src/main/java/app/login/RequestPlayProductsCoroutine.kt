/*
 * Fetches Play product details on the IO dispatcher, sorts them by price, appends them to packages
 * and signals the outcome through resultLiveData.
 */
package app.login

import app.billing.GoogleBilling
import app.node.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun MemberViewModel.requestPlayProducts(packages: List<String>) {
    Analytics.logSimpleEvent("request_play_products")
    // Only the query leaves the caller's dispatcher, so the later value assignments need the
    // caller to be on the main thread.
    val result = withContext(Dispatchers.IO) { GoogleBilling.queryProductDetails(packages) }
    // A null or empty result reports failure and leaves packages untouched.
    if (result.isNullOrEmpty()) {
        resultLiveData.value = VipPackageResult(null, false)
    } else {
        // compareValues puts products that lack a first offer price ahead of priced ones.
        val sorted = result.sortedWith(PlayProductPriceComparator())
        // Products are appended, so repeated calls add more entries to packages.
        this.packages.addAll(sorted)
        resultLiveData.value = VipPackageResult(null, true)
        Analytics.logSimpleEvent("request_play_products_success")
    }
}

/** [requestPlayProducts] as a coroutine block (`launch(scope, ctx, start, ProductQueryCoroutine(vm, ids, null))`). */
class ProductQueryCoroutine(
    private val viewModel: MemberViewModel,
    private val packages: List<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.requestPlayProducts(packages)
}
