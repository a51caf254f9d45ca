/*
 * Mirrors NewPasswordWatcher for the confirm field: a non-empty field sets rePasswordFilled, and
 * the button is enabled only when newPasswordFilled is also true. Only onTextChanged acts.
 */
package shell.wuba.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RePasswordWatcher implements TextWatcher {
    final ModifyPassWordActivity activity;


    RePasswordWatcher(ModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: new field "abc" and this field "a" make both flags true and enable the button;
        // deleting the "a" clears the flag and disables it.
        if (this.activity.rePasswordInput.getText().length() != 0) {
            this.activity.rePasswordFilled = true;
            if (this.activity.newPasswordFilled && this.activity.rePasswordFilled) {
                this.activity.confirmButton.setEnabled(true);
            } else {
                this.activity.confirmButton.setEnabled(false);
            }
        } else {
            this.activity.rePasswordFilled = false;
            this.activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
