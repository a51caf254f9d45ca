/*
 * Handles the login button by submitting only when a network connection is reported. Otherwise it
 * shows a long toast and logs the login click with result=0, the same entry onLoginFailed writes.
 */
package shell.wuba.com.login.view

import android.view.View
import android.widget.Toast

import com.ralsario.lib.common.util.logcontent.CommonLogContentType
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils

import unnamed.NetworkUtils
import unnamed.ToastUtils

internal class LoginClickListener(private val activity: BaseLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The offline branch shows no loading dialog, so it has nothing to dismiss.
        if (NetworkUtils.isNetworkConnected(activity)) {
            activity.submitLogin()
        } else {
            ToastUtils.showToast(activity, "网络异常，请检查您的网络设置", Toast.LENGTH_LONG)
            val errorMapNative = HashMap<String, String>()
            errorMapNative["result"] = "0"
            CommonLogContentUtils.INSTANCE.addLogNative(activity, CommonLogContentType.CLICK_LOGIN, activity.buildPageParams(errorMapNative))
        }
    }
}
