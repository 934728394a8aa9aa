/*
 * Turns the Play Billing Library's connection callbacks into the Boolean result of a suspended
 * coroutine. A finished setup resumes it with whether the response code was OK. A disconnect
 * resumes it with false, but only while it is still waiting. Each path then cancels the
 * continuation.
 */
package app.billing;

import kotlinx.coroutines.CancellableContinuation;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupCallback implements BillingClientStateListener {

    public final CancellableContinuation<Boolean> deferred;

    public BillingSetupCallback(CancellableContinuation<Boolean> continuation) {

        this.deferred = continuation;

    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {

        Intrinsics.checkNotNullParameter(billingResult, "result");

        // Setup counts as done only when the result's response code is OK.
        this.deferred.resumeWith(billingResult.getResponseCode() == 0);

        // Cancelling after the resume leaves the result in place, since cancel only acts on a
        // continuation that is still active.
        this.deferred.cancel(null);

    }

    @Override
    public final void onBillingServiceDisconnected() {

        // The isActive check keeps a disconnect that comes after setup has finished from resuming
        // the same continuation a second time.
        if (this.deferred.isActive()) {

            this.deferred.resumeWith(Boolean.FALSE);

            this.deferred.cancel(null);

        }

    }

}
