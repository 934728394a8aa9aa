/*
 * Publishes a successful LoginResult with the given account through loginLiveData.
 */
package app.login

import model.Account

class RegisterSuccessHandler(val viewModel: LoginViewModel) : (Account) -> Unit {
    override fun invoke(account: Account) {
        viewModel.loginLiveData.value = LoginResult(true, account, null)
    }
}
