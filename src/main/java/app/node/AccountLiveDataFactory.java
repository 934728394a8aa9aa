/*
 * Lazy initializer behind AccountManager.accountLiveData. On first access it builds a
 * MutableLiveData seeded with AccountManager.getAccount(), so new observers get the current
 * account, or Account.EMPTY, right away.
 */
package app.node;

import model.Account;

final public class AccountLiveDataFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    final public Object invoke() {

        Account cached;
        cached=AccountManager.getAccount();

        return new androidx.lifecycle.MutableLiveData<>(cached);
    }

    public AccountLiveDataFactory() {
        super(0);
    }

    static final public AccountLiveDataFactory INSTANCE;

    static {
        INSTANCE=new AccountLiveDataFactory();
    }

}
