/*
 * Preference holder for the account, with PREF_NAME as its file name. Its static block builds an
 * ObjectPref on key cached_account that writes through AccountEncoder and reads through
 * AccountDecoder. AccountManager reads and writes the account through storeAccountProp, passing
 * delegates[0] as the property.
 */
package app.node;

import prefs.ObjectPref;
import prefs.PrefStore;
import prefs.PrefsHolder;

final public class AccountStore extends PrefsHolder{

    final public static kotlin.reflect.KProperty<Object>[]    delegates;

    public static final AccountStore INSTANCE;

    @Override
    final public String getPrefName(){ return PREF_NAME; }

    static {
        delegates = new kotlin.reflect.KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(AccountStore.class, "storeAccount", "getStoreAccount()Lcom/valtavo/bee/common/model/Account;", 0)};

        INSTANCE=new AccountStore();

        // Assigned before INSTANCE.prefStore() is called below, so getPrefName already returns
        // this name when the store is obtained.
        PREF_NAME = "account";

        ObjectPref objectPref;
        PrefStore prefStore = INSTANCE.prefStore();
        AccountDecoder accountDecoder = AccountDecoder.INSTANCE;
        AccountEncoder accountEncoder = AccountEncoder.INSTANCE;

        objectPref = new ObjectPref(prefStore, "cached_account", (kotlin.jvm.functions.Function1) accountEncoder, (kotlin.jvm.functions.Function1) accountDecoder);
        storeAccountProp = objectPref;
    }

    final public static String PREF_NAME;
    final public static ObjectPref storeAccountProp;
}
