/*
 * Immutable value that holds a login outcome: a success flag, the account and an error message.
 * Equality and the hash code use all three fields.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import model.Account;

public final class LoginResult {
    public final boolean success;
    public final Account account;
    public final String errMsg;

    @Override
    public final String toString() {
        return new StringBuilder("LoginResult(success=").append(success).append(", account=").append(account).append(", errMsg=").append(errMsg)
                .append(')').toString();
    }

    public LoginResult(boolean success, Account account, String errMsg) {
        this.success = success;
        this.account = account;
        this.errMsg = errMsg;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginResult)) {
            return false;
        }
        LoginResult other = (LoginResult) o;
        if (success != other.success) {
            return false;
        }
        // areEqual treats two null accounts as equal, so results without an account can still
        // compare equal.
        if (!Intrinsics.areEqual(account, other.account)) {
            return false;
        }
        if (!Intrinsics.areEqual(errMsg, other.errMsg)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: success true, account null and errMsg null give (31 + 0) * 31 + 0 = 961.
        int withSuccess = (success ? 1 : 0) * 31;
        Account account = this.account;
        int withAccount = (withSuccess + (account == null ? 0 : account.hashCode())) * 31;
        String errMsg = this.errMsg;
        return withAccount + (errMsg != null ? errMsg.hashCode() : 0);
    }
}
