/*
 * Handles a failed reset request by closing all dialogs, including the loading one, and showing a
 * long network-error toast; the error text itself is not displayed.
 */
package shell.wuba.login.activity;

import android.widget.Toast;

import unnamed.ErrorCallback;
import unnamed.DialogManager;
import unnamed.ToastUtils;

class ResetErrorListener implements ErrorCallback {
    final ModifyPassWordActivity activity;

    ResetErrorListener(ModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        DialogManager.getInstance().dismissAll();
        ToastUtils.showToast(this.activity.getApplication(), "请求失败，请检查您的网络设置",
                Toast.LENGTH_LONG);
    }
}
