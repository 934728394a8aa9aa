/*
 * Keeps the state of the suspended restoreSubsPurchases call on GoogleBilling while it waits. The
 * billing object and the done and retry callbacks are saved in fields. On resume, it records the
 * result, flags the label and re-enters restoreSubsPurchases with itself as the continuation.
 */
package app.billing;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;

@DebugMetadata(c = "com.valtavo.bee.gfs.GoogleBilling", f = "GoogleBilling.kt", l = {125, 130, 133}, m = "recovery")
public final class RecoveryContinuation extends ContinuationImpl {

    public final GoogleBilling billingRef;

    public GoogleBilling billing;

    public Function0 onDone;

    public Function0 onRetry;

    public Object result;

    public int label;

    public RecoveryContinuation(GoogleBilling billing, Continuation<? super RecoveryContinuation> continuation) {

        super((Continuation) continuation);

        this.billingRef = billing;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;

        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;

        return this.billingRef.restoreSubsPurchases(null, null, this);

    }

}
