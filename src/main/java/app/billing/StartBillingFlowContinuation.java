/*
 * Keeps the state of the suspended launchBillingFlow call on GoogleBilling while it waits, with
 * the activity and flow parameters saved in fields. On resume, it records the result, flags the
 * label and re-enters launchBillingFlow with itself as the continuation.
 */
package app.billing;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.android.billingclient.api.BillingFlowParams;

@DebugMetadata(c = "com.valtavo.bee.gfs.GoogleBilling", f = "GoogleBilling.kt", l = {108, 112}, m = "startBillingFlow")
public final class StartBillingFlowContinuation extends ContinuationImpl {

    public final GoogleBilling billingRef;

    public Activity activity;

    public BillingFlowParams params;

    public Object result;

    public int label;

    public StartBillingFlowContinuation(GoogleBilling billing, Continuation<? super StartBillingFlowContinuation> continuation) {

        super((Continuation) continuation);

        this.billingRef = billing;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;

        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;

        return this.billingRef.launchBillingFlow(null, null, this);

    }

}
