/*
 * Keeps the confirm button's enabled state in step with the new-password field: a non-empty field
 * sets newPasswordFilled, and the button is enabled only when RePasswordWatcher has also set
 * rePasswordFilled. Only onTextChanged acts.
 */
package shell.wuba.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NewPasswordWatcher implements TextWatcher {
    final ModifyPassWordActivity activity;

    NewPasswordWatcher(ModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field itself rather than s; clearing it disables the button even if the
        // confirm field is still filled.
        if (this.activity.newPasswordInput.getText().length() != 0) {
            this.activity.newPasswordFilled = true;
            if (this.activity.newPasswordFilled && this.activity.rePasswordFilled) {
                this.activity.confirmButton.setEnabled(true);
            } else {
                this.activity.confirmButton.setEnabled(false);
            }
        } else {
            this.activity.newPasswordFilled = false;
            this.activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
