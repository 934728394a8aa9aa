package app.node;

import model.Account2;

final public class AccountLiveDataFactory extends y9.f_2 implements x9.a_2 {

    @Override
    final public Object d() {

        AccountManager accountManager = AccountManager.INSTANCE;

        Account2 cached;
        cached=AccountManager.getAccount();

        return new androidx.lifecycle.s_2<>(cached);
    }

    public AccountLiveDataFactory() {
        super(0);
    }

    static final public AccountLiveDataFactory INSTANCE;

    static {
        INSTANCE=new AccountLiveDataFactory();
    }

}
