/*
 * Suspend body that, when resumed, launches a separate BillingFlowCoroutine for the given product
 * in the activity's lifecycle scope and then returns at once without waiting for it. Both invoke
 * and create build a new instance with the same activity and product around the supplied
 * continuation, so every run starts from fresh coroutine state. Because the billing flow runs in
 * lifecycleScope, it is cancelled when the activity is destroyed, independently of the coroutine
 * that launched it.
 */
package com.valtavo.bee.ui.activity;

import kotlin.coroutines.Continuation;

import com.android.billingclient.api.ProductDetails;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import app.share.BillingFlowCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "com.valtavo.bee.ui.activity.MemberActivity$onCreate$4$1$2", f = "MemberActivity.kt", l = {}, m = "invokeSuspend")
public final class MemberPurchaseAction extends SuspendLambda
        implements Function1<Object, Object>
{
    public final MemberActivity activity;
    public final ProductDetails product;

    @Override
    public final Object invoke(Object obj)
    {
        Continuation continuation = (Continuation) obj;
        return new MemberPurchaseAction(activity, product, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation)
    {
        return (Continuation<Unit>) (Continuation) new MemberPurchaseAction(activity, product, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Rethrows if the coroutine was resumed with a failure result, before the billing flow is
        // started.
        ResultKt.throwOnFailure(obj);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingFlowCoroutine(activity, product, null));
        return Unit.INSTANCE;
    }

    public MemberPurchaseAction(MemberActivity activity, ProductDetails product,
            Continuation<? super MemberPurchaseAction> continuation)
    {
        super(1, (Continuation) continuation);
        this.activity = activity;
        this.product = product;
    }
}
