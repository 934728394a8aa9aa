package app.node;

import model.Account;
import json.JsonMapper;

/**
 * Writes an Account as JSON, and null as an empty string so it reads back as null.
 */
final public class AccountEncoder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    @Override
    final public Object invoke(Object obj) {
        Account account = (Account) obj;
        return account != null ? JsonMapper.toJson(account) : "";
    }

    public AccountEncoder() {
        super(1);
    }

    static final public AccountEncoder INSTANCE;
    static {
        INSTANCE=new AccountEncoder();
    }
}
