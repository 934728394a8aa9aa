package com.valtavo.bee.ui.activity;

import app.share.SuspendFunCall;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import model.Account;

/** Class form of MemberPurchaseStatus(activity, account).invoke(), for launch from Java. */
public final class AccountRefreshCoroutine extends SuspendFunCall {
    public final MemberActivity activity;
    public final Account account;

    public AccountRefreshCoroutine(MemberActivity activity, Account account, Continuation<?> continuation) {
        super(continuation);
        this.activity = activity;
        this.account = account;
    }

    @Override
    protected Object call(Continuation<? super Unit> continuation) {
        return new MemberPurchaseStatus(activity, account).invoke(continuation);
    }

    @Override
    protected SuspendFunCall copy(Continuation<?> continuation) {
        return new AccountRefreshCoroutine(activity, account, continuation);
    }
}
