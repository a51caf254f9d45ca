/*
 * Keeps the activity's passwordValid flag and the login button's enabled state in step with the
 * password field on every edit. Any non-empty password counts as valid, and the button is enabled
 * only if the phone flag is also set. The button is disabled whenever the password becomes empty.
 */
package shell.wuba.com.login.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

import shell.wuba.password.views.AutoClearEditView

import unnamed.ViewIds

class PasswordTextWatcher(private val activity: BaseLoginActivity) : TextWatcher {

    /**
     * This method does nothing, and state changes only in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val passwordEditText = activity.findViewById<AutoClearEditView>(ViewIds.et_login_password)
        val password = passwordEditText.text
        if (password.isNotEmpty()) {
            activity.setPasswordValid(true)
            val button = activity.findViewById<Button>(ViewIds.btn_login)
            button.isEnabled = activity.isPasswordValid() && activity.isPhoneValid()
        } else {
            activity.setPasswordValid(false)
            val button = activity.findViewById<Button>(ViewIds.btn_login)
            button.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
