package app.login

import model.Account as Account

/**
 * Posts a successful result carrying the account from the member info call.
 */
class RegisterSuccessHandler(val self: LoginViewModel) : (Account) -> Unit {
    override fun invoke(account: Account) {
        self.loginLiveData.value = LoginResult(true, account, null)
    }
}
