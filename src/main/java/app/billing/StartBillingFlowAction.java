/*
 * Coroutine body that launches the Play Billing purchase screen for the stored activity and flow
 * parameters. create copies the lambda with the same activity and parameters, bound to a new
 * continuation. invoke builds that copy and runs its body at once. The body returns the
 * BillingResult from launchBillingFlow directly, without suspending.
 */
package app.billing;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.android.billingclient.api.BillingFlowParams;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.valtavo.bee.gfs.GoogleBilling$startBillingFlow$2", f = "GoogleBilling.kt", l = {}, m = "invokeSuspend")
public final class StartBillingFlowAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;

    public final BillingFlowParams params;

    public StartBillingFlowAction(Activity activity, BillingFlowParams params, Continuation<? super StartBillingFlowAction> continuation) {

        super(2, (Continuation) continuation);

        this.activity = activity;
        this.params = params;

    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {

        return (Continuation<Unit>) (Continuation) new StartBillingFlowAction(this.activity, this.params, (Continuation) continuation);

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((StartBillingFlowAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }

    @Override
    public final Object invokeSuspend(Object result) {

        // A failed incoming result is rethrown here, before the billing client is touched.
        ResultKt.throwOnFailure(result);

        // The billing client is taken from the shared GoogleBilling instance, not from the object
        // that created this lambda.
        return GoogleBilling.getBillingClient(GoogleBilling.instance).launchBillingFlow(this.activity, this.params);

    }

}
