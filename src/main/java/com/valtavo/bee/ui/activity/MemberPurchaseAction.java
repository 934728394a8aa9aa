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
public final class MemberActivity$onCreate$4$1$2 extends SuspendLambda
        implements Function1<Object, Object>
{
    public final MemberActivity this$0;
    public final ProductDetails $item;

    @Override
    public final Object invoke(Object obj)
    {
        Continuation continuation = (Continuation) obj;
        // Each invocation makes a fresh instance with the given continuation and runs it at once,
        // with no suspension point.
        return new MemberActivity$onCreate$4$1$2(this$0, $item, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation)
    {
        return (Continuation<Unit>) (Continuation) new MemberActivity$onCreate$4$1$2(this$0, $item, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        ResultKt.throwOnFailure(obj);
        MemberActivity activity = this$0;
        ProductDetails product = $item;
        int initialPosition = MemberActivity.INITIAL_POSITION;
        activity.getClass();
        // Starts the billing flow for this product in the activity's lifecycleScope. The flow is
        // cancelled if the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingFlowCoroutine(activity, product, null));
        return Unit.INSTANCE;
    }

    public MemberActivity$onCreate$4$1$2(MemberActivity activity, ProductDetails product,
            Continuation<? super MemberActivity$onCreate$4$1$2> continuation)
    {
        super(1, (Continuation) continuation);
        this$0 = activity;
        $item = product;
    }
}
