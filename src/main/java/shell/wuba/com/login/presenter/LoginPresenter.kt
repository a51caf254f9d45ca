package shell.wuba.com.login.presenter

import unnamed.LoginView

/**
 * Logs in through the login model and tells the view the outcome.
 */
class LoginPresenter(private val view: LoginView) {

    fun login(params: Map<String, String>) {
        LoginModelFactory().login(params, view)
    }
}
