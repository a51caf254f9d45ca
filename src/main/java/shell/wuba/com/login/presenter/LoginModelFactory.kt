/*
 * Singleton function object that builds a new LoginModel per call.
 */
package shell.wuba.com.login.presenter

import unnamed.LoginModel

object LoginModelFactory : () -> LoginModel {
    override fun invoke() = LoginModel()
}
