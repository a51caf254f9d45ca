/*
 * Mirrors the password watcher for the phone field: exactly 11 characters sets phoneValid, and any
 * other length clears it and disables the login button. For example, typing the eleventh digit
 * enables the button if a password is present, and a twelfth character or a deletion disables it
 * again.
 */
package shell.wuba.com.login.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

import shell.wuba.password.views.AutoClearEditView

import unnamed.ViewIds

class PhoneTextWatcher(private val activity: BaseLoginActivity) : TextWatcher {

    /**
     * This method does nothing, and state changes only in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val phone = activity.findViewById<AutoClearEditView>(ViewIds.et_login_phone).text
        // A complete phone number has 11 digits
        if (phone?.toString()?.length == 11) {
            activity.setPhoneValid(true)
            val button = activity.findViewById<Button>(ViewIds.btn_login)
            button.isEnabled = activity.isPhoneValid() && activity.isPasswordValid()
        } else {
            activity.setPhoneValid(false)
            val button = activity.findViewById<Button>(ViewIds.btn_login)
            button.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
