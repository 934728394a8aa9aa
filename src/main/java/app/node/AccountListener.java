package app.node;

import model.Account;

/**
 * Notified of the result of a login started through AccountManager.startLogin.
 */
public interface AccountListener {
    default void onAccountChanged(Account account) {
        onSuccess(account);
    }

    void onCancel();

    /** The login succeeded with [account]; onAccountChanged calls it unless overridden. */
    default void onSuccess(Account account) {
    }
}
