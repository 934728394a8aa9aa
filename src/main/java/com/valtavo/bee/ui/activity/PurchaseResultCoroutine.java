/*
 * Carries the two arguments of one restore call: call runs MemberPurchaseRestore with them against
 * the supplied continuation, and copy makes the same call bound to another continuation.
 */
package com.valtavo.bee.ui.activity;

import app.share.SuspendFunCall;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import vpn.config.PurchaseResult;

/** Class form of MemberPurchaseRestore(result, activity).invoke(), for launch from Java. */
public final class PurchaseResultCoroutine extends SuspendFunCall {
    public final PurchaseResult result;
    public final MemberActivity activity;

    public PurchaseResultCoroutine(PurchaseResult result, MemberActivity activity, Continuation<?> continuation) {
        super(continuation);
        this.result = result;
        this.activity = activity;
    }

    @Override
    protected Object call(Continuation<? super Unit> continuation) {
        return new MemberPurchaseRestore(result, activity).invoke(continuation);
    }

    @Override
    protected SuspendFunCall copy(Continuation<?> continuation) {
        // Only the continuation changes; the copy shares the same result and activity objects.
        return new PurchaseResultCoroutine(result, activity, continuation);
    }
}
