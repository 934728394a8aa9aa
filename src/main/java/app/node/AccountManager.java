package app.node;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.share.ActivityCallbackForwarder;
import app.share.PraiseBaseActivity;
import app.telemetry.EventLock;

import com.valtavo.bee.ui.activity.LoginActivity;

import model.Account;

import session.UserIdHolder;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static holder of the current account, loaded from AccountStore once and pushed to observers on
 * change.
 */
final public class AccountManager implements UserIdHolder {


    final public static AccountManager INSTANCE;


        final public static String getUserId() {
            // getAccount never returns null, so an unknown user gives Account.EMPTY's id.
            return getAccount().getId();
     }



    static {
        INSTANCE=new AccountManager();



        AccountLiveDataFactory accountLiveDataFactory = AccountLiveDataFactory.INSTANCE;

        accountLiveData = kotlin.LazyKt.lazy(accountLiveDataFactory);
    }

     final public static kotlin.Lazy accountLiveData;


    final    public static synchronized Account getAccount() {
        // Only the first call loads from storage; later calls use the cached value even if it was
        // set to null. Synchronized, so a racing first call waits for the load.
        if (!initialized.getAndSet(true)) {
                cachedAccount = (Account) AccountStore.storeAccountProp.get(AccountStore.delegates[0]);

            if (cachedAccount == null) { cachedAccount = Account.EMPTY; }
        }
        // A null set through setAccount is reported as Account.EMPTY.
        return cachedAccount != null ? cachedAccount : Account.EMPTY;


    }


    final    public static void observeAccount(LifecycleOwner owner, Observer callback) {
         Intrinsics.checkNotNullParameter(owner, "owner");
        ((MutableLiveData) accountLiveData.getValue()).observe(owner, callback);
    }

    /** Calls [callback] with the account now and on every change while [owner] is active. */
    final    public static void observeAccount(LifecycleOwner owner, final Function1 callback) {
        observeAccount(owner, (Observer) callback::invoke);
    }

    /** Same as getAccount(). */
    final    public static Account getCurrentAccount() {
        return getAccount();
    }

    /** Signed in with e-mail or Google (a device account is not). */
    final    public static boolean isSignedIn() {
        return getAccount().isSignedIn();
    }

    /** Same as startLogin. */
    final    public static void signIn(PraiseBaseActivity context, AccountListener item) {
        startLogin(context, item);
    }

    /** Hands a signed-in account to every listener queued by startLogin, once. */
    final    public static void notifyLogin(Account account) {
        AccountListener listener;
        while ((listener = pollLoginCallback()) != null) {
            listener.onAccountChanged(account);
        }
    }

    /** The login screen closed without a login: every queued listener gets onCancel, once. */
    final    public static void cancelLogin() {
        AccountListener listener;
        while ((listener = pollLoginCallback()) != null) {
            listener.onCancel();
        }
    }

    private static AccountListener pollLoginCallback() {
        synchronized (loginCallbacks) {
            return loginCallbacks.poll();
        }
    }

    /**
     * Updates memory, storage and observers in that order; null is stored as an empty string.
     */
    final    public static void setAccount(Account account) {
        cachedAccount = account;
        AccountStore.storeAccountProp.set(AccountStore.delegates[0], account);
        EventLock.log("######. Accounts. set cachedAccount = " + account);

        MutableLiveData liveData = (MutableLiveData) accountLiveData.getValue();
        // Observers are told on the main thread; a set from another thread is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) { liveData.setValue(account); } else { liveData.postValue(account); }
        // A login (e-mail or Google) completes the sign-ins that were waiting for it.
        if (account != null && account.isSignedIn()) { notifyLogin(account); }
    }

    final    public static void startLogin(PraiseBaseActivity context, AccountListener item) {
         Intrinsics.checkNotNullParameter(context, "context");
        // A null listener is allowed and just not queued for the login result.
        if (item != null) { synchronized (loginCallbacks) { loginCallbacks.add(item); } }

        int                     loginAction=    LoginActivity.loginAction;
        // Only opens the login screen; the queued listeners are drained by the next signed-in
        // setAccount (notifyLogin) or by cancelLogin.
        context .startActivity(new Intent(context, LoginActivity.class));
    }

    public      AccountManager() {
        super();
    }

    public static Account cachedAccount;

    final public static AtomicBoolean               initialized   ;
    final public static LinkedList<AccountListener> loginCallbacks;

    static {
        initialized = new AtomicBoolean();
        loginCallbacks = new LinkedList<>();
    }
}
