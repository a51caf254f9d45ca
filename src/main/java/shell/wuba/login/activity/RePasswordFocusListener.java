/*
 * Writes a click log entry for the confirm-password box each time that field gains focus; losing
 * focus logs nothing. The entry uses the activity's standard log parameters.
 */
package shell.wuba.login.activity;

import android.view.View;

import com.ralsario.lib.common.util.logcontent.CommonLogContentType;
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;

class RePasswordFocusListener implements View.OnFocusChangeListener {
    final ModifyPassWordActivity activity;

    RePasswordFocusListener(ModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CommonLogContentUtils.INSTANCE.addLogNative(this.activity, CommonLogContentType.CLICK_CONF_PASS_INPU_BOX, this.activity.buildLogParams(null));
        }
    }
}
