/*
 * Turns a login failure message into a failed LoginResult posted on the view model's
 * loginLiveData.
 */
package app.login

import com.valtavo.bee.R
import settings.LanguageSettings

class LoginFailureHandler(val viewModel: LoginViewModel) : (String) -> Unit {
    override fun invoke(msg: String) {
        // An empty message falls back to the localized login_failed string.
        val errMsg: String = msg.takeUnless { it.isNullOrEmpty() } ?: LanguageSettings.getString(R.string.login_failed)
        viewModel.loginLiveData.value = LoginResult(false, null, errMsg)
    }
}
