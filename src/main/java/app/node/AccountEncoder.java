package app.node;

import model.Account2;
import storage.JsonMapper;

/**
 * Writes an Account2 as JSON, and null as an empty string so it reads back as null.
 */
final public class AccountEncoder extends y9.f_2 implements x9.l_2 {

    @Override
    final public Object b(Object obj) {
        Account2 account = (Account2) obj;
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
