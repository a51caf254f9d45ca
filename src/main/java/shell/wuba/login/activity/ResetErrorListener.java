package shell.wuba.login.activity;

import android.os.Looper;

import unnamed.ErrorListener;
import unnamed.LoadingManager;
import unnamed.ToastUtils;

/**
 * Dismisses loading and shows a generic network toast. The error string itself is never shown.
 */
class ResetErrorListener implements ErrorListener {
    final ModifyPassWordActivity activity;

    ResetErrorListener(ModifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        LoadingManager.getInstance().dismissLoading();
        // 回调不在主线程，弹出Toast前需要准备Looper
        Looper.prepare();
        ToastUtils.show(this.activity.getApplication(), "请求失败，请检查您的网络设置",
                1);
        Looper.loop();
    }
}
