package app.node;

import android.text.TextUtils;

import json.JsonConfig;
import model.Account2;
import storage.JsonMapper;

/**
 * Turns stored JSON text back into an Account2; null or empty text gives null.
 */
final public class AccountDecoder extends y9.f_2 implements x9.l_2 {

    @Override
    final public Object b(Object obj) {
        String string = (String) obj;
        Account2 Account;
        // Empty text is what AccountEncoder writes for null, so it reads back as null.
        if (!TextUtils.isEmpty(string)) {
              JsonConfig jsonConfig$str$arrayOfClazz = JsonMapper.mapper;
                y9.e_2.c(string);
            Account = (Account2)JsonMapper.fromJson(string, y9.p_2.a(Account2.class));
        } else {
            Account = null;
        }
        return Account;
    }

    public AccountDecoder() {
        super(1);
    }

    static final public AccountDecoder INSTANCE;
    static {
        INSTANCE=new AccountDecoder();
    }
}
