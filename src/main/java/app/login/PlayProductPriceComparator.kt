package app.login

import com.android.billingclient.api.ProductDetails

// Orders products by the price of the first pricing phase of their first subscription offer
class PlayProductPriceComparator : Comparator<ProductDetails> {
    /**
     * Null prices sort before any value, so products without subscription offers come first;
     * 1990000 micros sorts below 4990000.
     */
    override fun compare(o1: ProductDetails, o2: ProductDetails): Int {
        return compareValues(
            o1.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros,
            o2.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros
        )
    }
}
