package app.billing;

import eventloop.CancellableContinuation;

import w1.BillingClientStateListener;
import w1.BillingResult;
import y9.Intrinsics;

/**
 * Turns billing setup callbacks into a single Boolean resume of a waiting coroutine.
 */
public final class PurchaseAckCallback implements BillingClientStateListener {

    public final CancellableContinuation<Boolean> deferred;

    public PurchaseAckCallback(ga.h_2 continuation) {

        this.deferred = continuation;

    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {

        Intrinsics.checkNotNullParameter(billingResult, "result");

        // Setup counts as done whatever the response code in the result is.
        this.deferred.resumeWith(Boolean.TRUE);

        this.deferred.i(null);

    }

    @Override
    public final void onBillingServiceDisconnected() {

        // Resumes only while still active, so a disconnect after setup does not resume twice.
        if (this.deferred.a()) {

            this.deferred.resumeWith(Boolean.FALSE);

            this.deferred.i(null);

        }

    }

}
