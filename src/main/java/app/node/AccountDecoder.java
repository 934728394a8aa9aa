/*
 * Decoding half of the cached_account preference that AccountStore builds. AccountEncoder writes
 * an empty string for a null account, and the isEmpty check here maps that back to null before
 * JsonMapper is reached.
 */
package app.node;

import android.text.TextUtils;

import model.Account;
import json.JsonMapper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns stored JSON text back into an Account; null or empty text gives null.
 */
final public class AccountDecoder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    @Override
    final public Object invoke(Object obj) {
        String string = (String) obj;
        Account account;
        if (!TextUtils.isEmpty(string)) {
                Intrinsics.checkNotNull(string);
            account = (Account)JsonMapper.fromJson(string, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Account.class));
        } else {
            account = null;
        }
        return account;
    }

    public AccountDecoder() {
        // An arity of 1 matches Function1, which ObjectPref receives as the decoder.
        super(1);
    }

    static final public AccountDecoder INSTANCE;
    static {
        INSTANCE=new AccountDecoder();
    }
}
