package app.login

import com.valtavo.bee.R
import app.util.EmailValidator

class LoginFailureHandler(val self: LoginViewModel) : (String) -> Unit {
    override fun invoke(msg: String) {
        // An empty message is replaced by the generic login-failed string.
        val errMsg: String = msg.takeUnless { it.isNullOrEmpty() } ?: EmailValidator.string(R.string.login_failed)
        self.loginLiveData.value = LoginResult(false, null, errMsg)
    }
}
