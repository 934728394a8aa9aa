/*
 * Holds the activity and product for billingFlowCoroutine so SuspendFunCall can run it as a launch
 * body. create calls copy for each start, and the copy's invokeSuspend calls call once with itself
 * as the continuation.
 */
package app.share;

import com.android.billingclient.api.ProductDetails;
import com.valtavo.bee.ui.activity.MemberActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Class form of {@code billingFlowCoroutine} (BillingFlowCoroutine.kt): starts the Play billing flow for one product.
 */
public final class BillingFlowCoroutine extends SuspendFunCall {
    public final MemberActivity activity;
    public final ProductDetails product;

    public BillingFlowCoroutine(MemberActivity activity, ProductDetails product, Continuation<?> continuation) {
        super(continuation);
        this.activity = activity;
        this.product = product;
    }

    @Override
    protected Object call(Continuation<? super Unit> continuation) {
        return BillingFlowCoroutineKt.billingFlowCoroutine(this.activity, this.product, continuation);
    }

    @Override
    protected SuspendFunCall copy(Continuation<?> continuation) {
        // copy must carry both fields; a field dropped here would be lost in the instance that
        // actually runs.
        return new BillingFlowCoroutine(this.activity, this.product, continuation);
    }
}
