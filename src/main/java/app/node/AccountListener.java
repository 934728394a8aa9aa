package app.node;

import model.Account2;

/**
 * Notified of the result of a login started through AccountManager.startLogin.
 */
public interface AccountListener {
    void onAccountChanged(Account2 account);

    void onCancel();
}
