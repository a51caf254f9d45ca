/*
 * Validates the two password fields when the confirm button is clicked and, if they pass, asks the
 * activity to submit the new password. The checks run in order: length against the configured
 * minimum, then equality, then network connectivity, and the first failing check shows a long
 * toast instead. A click log entry is written after every branch, so rejected clicks are logged
 * too.
 */
package shell.wuba.login.activity;

import android.view.View;
import android.widget.Toast;

import com.ralsario.lib.common.util.logcontent.CommonLogContentType;
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.LocationCache;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;

class ConfirmClickListener implements View.OnClickListener {
    final ModifyPassWordActivity activity;


    ConfirmClickListener(ModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both fields must reach passWordMin characters; with a minimum of 6, for example, "abc12"
        // in either field is rejected here before the fields are compared.
        if (this.activity.newPasswordInput.getText().toString().length() < LocationCache.INSTANCE.getConfig().passWordMin
                || this.activity.rePasswordInput.getText().toString().length() < LocationCache.INSTANCE.getConfig().passWordMin) {
            ToastUtils.showToast(this.activity.getApplication(), "密码不能小于6位，请重新输入", Toast.LENGTH_LONG);
        } else if (this.activity.newPasswordInput.getText().toString().equals(this.activity.rePasswordInput.getText().toString())) {
            // 返回0表示当前没有可用网络
            if (!NetworkUtils.isNetworkConnected(this.activity.context)) {
                ToastUtils.showToast(this.activity.context, "网络异常，请检查您的网络设置", Toast.LENGTH_LONG);
            } else {
                // submitNewPassword shows a loading dialog and sends the request; the reply
                // arrives in ResetSuccessListener or ResetErrorListener.
                this.activity.submitNewPassword();
            }
        } else {
            ToastUtils.showToast(this.activity.getApplication(), "两次输入的密码不一致,请重新输入", Toast.LENGTH_LONG);
        }

        CommonLogContentUtils.INSTANCE.addLogNative(this.activity, CommonLogContentType.CLICK_CONFIRM, this.activity.buildLogParams(null));
    }

}
