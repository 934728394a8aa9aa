package app.node;

import android.content.Intent;

import app.share.ActivityCallbackForwarder;
import app.share.PraiseBaseActivity;
import app.telemetry.EventLock;

import com.valtavo.bee.ui.activity.LoginActivity;

import model.Account2;

import session.UserIdHolder;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static holder of the current account, loaded from AccountStore once and pushed to observers on
 * change.
 */
final public class AccountManager implements UserIdHolder {


    final public static AccountManager INSTANCE;

        @Override
        final public String getUserId() {
            // getAccount never returns null, so an unknown user gives Account2.EMPTY's id.
            return getAccount().getId();
     }



    static {
        INSTANCE=new AccountManager();



        AccountLiveDataFactory accountLiveDataFactory = AccountLiveDataFactory.INSTANCE;

        accountLiveData = new n9.g_2<>(accountLiveDataFactory);
    }

     final public static n9.g_2 accountLiveData;


    final    public static Account2 getAccount() {
        // Only the first call loads from storage; later calls use the cached value even if it was
        // set to null.
        if (!initialized.getAndSet(true)) {
            AccountStore accountStore = AccountStore.INSTANCE;
                cachedAccount = (Account2) AccountStore.storeAccountProp.get(AccountStore.delegates[0]);

            if (cachedAccount == null) { cachedAccount = Account2.EMPTY; }
        }
        // A null set through setAccount is reported as Account2.EMPTY.
        return cachedAccount != null ? cachedAccount : Account2.EMPTY;


    }


    final    public static void observeAccount(androidx.lifecycle.o_2 owner, ActivityCallbackForwarder callback) {
         y9.e_2.f(owner, "owner");
        ((androidx.lifecycle.s_2) accountLiveData.getValue()).d(owner, callback);
    }

    /**
     * Updates memory, storage and observers in that order; null is stored as an empty string.
     */
    final    public static void setAccount(Account2 account) {
        cachedAccount = account;
        AccountStore accountStore = AccountStore.INSTANCE;
        AccountStore.storeAccountProp.set(AccountStore.delegates[0], account);
        EventLock.log("######. Accounts. set cachedAccount = " + account);

        ((androidx.lifecycle.s_2) accountLiveData.getValue()).j(account);
    }

    final    public static void startLogin(PraiseBaseActivity context, AccountListener item) {
         y9.e_2.f(context, "context");
        // A null listener is allowed and just not queued for the login result.
        if (item != null) { loginCallbacks.add(item); }

        int                     loginAction=    LoginActivity.loginAction;
        // Only opens the login screen; listeners stay queued in loginCallbacks until something
        // else drains them.
        context .startActivity(new Intent(context, LoginActivity.class));
    }

    public      AccountManager() {
        super();
    }

    public static Account2 cachedAccount;

    final public static AtomicBoolean               initialized   ;
    final public static LinkedList<AccountListener> loginCallbacks;

    static {
        initialized = new AtomicBoolean();
        loginCallbacks = new LinkedList<>();
    }
}
