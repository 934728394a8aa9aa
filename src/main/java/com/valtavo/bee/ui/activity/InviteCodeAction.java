package com.valtavo.bee.ui.activity;

import android.content.Intent;

import kotlin.coroutines.Continuation;

import n9.j_2;

import x9.l_2;

@s9.e_2(c = "com.valtavo.bee.ui.activity.MoreActivity$onCreate$9$1", f = "MoreActivity.kt", l = {}, m = "invokeSuspend")
public final class InviteCodeAction extends s9.g_2 implements l_2 {
    public final MoreActivity activity;

    public InviteCodeAction(MoreActivity moreActivity, Continuation<? super InviteCodeAction> continuation) {
        super(1, (Continuation) continuation);
        this.activity = moreActivity;
    }

    @Override
    public final Object b(Object obj) {
        Continuation continuation = (Continuation) obj;
        // Each call makes a new instance with the given continuation and runs it once.
        return new InviteCodeAction(activity, continuation).n(j_2.a);
    }

    @Override
    public final Object n(Object obj) {
        // Rethrows if the resume value carries a failure, so the screen does not open after an
        // error.
        k6.b_2.D(obj);
        MoreActivity moreActivity = activity;
        moreActivity.startActivity(new Intent(moreActivity, InviteCodeActivity.class));
        return j_2.a;
    }
}
