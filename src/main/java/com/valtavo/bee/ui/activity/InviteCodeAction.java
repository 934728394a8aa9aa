/*
 * A one-argument suspend function that, when run, starts InviteCodeActivity from the held
 * MoreActivity and returns Unit without suspending.
 */
package com.valtavo.bee.ui.activity;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import android.content.Intent;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.valtavo.bee.ui.activity.MoreActivity$onCreate$9$1", f = "MoreActivity.kt", l = {}, m = "invokeSuspend")
public final class InviteCodeAction extends SuspendLambda implements Function1<Object, Object> {
    public final MoreActivity activity;

    public InviteCodeAction(MoreActivity moreActivity, Continuation<? super InviteCodeAction> continuation) {
        super(1, (Continuation) continuation);
        this.activity = moreActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // Each call makes a new instance tied to the caller's continuation, so no state is shared
        // with this one, and starts it with Unit as a successful result.
        return new InviteCodeAction(activity, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InviteCodeAction(activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here before the activity is touched.
        ResultKt.throwOnFailure(obj);
        MoreActivity moreActivity = activity;
        // The activity itself is the Context for this explicit Intent.
        moreActivity.startActivity(new Intent(moreActivity, InviteCodeActivity.class));
        return Unit.INSTANCE;
    }
}
