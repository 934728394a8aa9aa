package app.billing;

import android.util.Log;

import java.util.List;

import vpn.config.PurchaseResult;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Publishes every purchase update into GoogleBilling.liveData as a PurchaseResult.
 */
public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {

        Intrinsics.checkNotNullParameter(billingResult, "result");

        androidx.lifecycle.MutableLiveData resultData;
        PurchaseResult purchaseResult;

        // Any response code other than 0 is reported as a failed update
        if (billingResult.getResponseCode() != 0) {

            String str = "######. PurchasesUpdated. result = " + billingResult;
            Intrinsics.checkNotNullParameter(str, "message");
            Log.e("BeeVPN", str, (Throwable) null);

            // The live data value is cast without a check, so it must already hold a MutableLiveData
            // before any update arrives.
            resultData = (androidx.lifecycle.MutableLiveData) GoogleBilling.liveData.getValue();
            purchaseResult = new PurchaseResult(null, false);

        } else {

            resultData = (androidx.lifecycle.MutableLiveData) GoogleBilling.liveData.getValue();
            // On success the purchases list is passed through as given, even if null or empty.
            purchaseResult = new PurchaseResult(purchases, true);

        }

        resultData.setValue(purchaseResult);

    }

}
