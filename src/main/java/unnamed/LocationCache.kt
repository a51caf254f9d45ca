package unnamed

import android.support.annotation.Keep
import android.content.Context
import android.content.Intent
import shell.wuba.com.login.setting.SyLoginSettings
import shell.wuba.com.login.view.BaseLoginActivity

/**
 * The login settings and the callback that stores a logged-in user, as the welcome screen sets
 * them for the login and password screens.
 */
@Keep
object LocationCache {
    var loginSettings: SyLoginSettings? = null

    var loginCallback: UserInfoCallback? = null
        private set

    fun setUserInfoCallback(callback: UserInfoCallback) {
        loginCallback = callback
    }

    fun getConfig(): SyLoginSettings? = loginSettings

    /** Forgets the logged-in user and opens the login screen in place of every other screen. */
    fun clear(context: Context) {
        UserSession.INSTANCE.clearUserInfo()
        startLogin(context)
    }

    /** Fetches the logged-in user again from the user-info URL and hands the answer to the callback. */
    fun refreshUser(context: Context) {
        val url = loginSettings?.getUserInfo ?: return
        DownloadHub.send(HttpRequestBuilder().setUrl(url).build(),
                ResponseCallback { loginCallback?.onUserInfo(it?.toString()) }, ErrorCallback { })
    }

    fun startLogin(context: Context) {
        val intent = Intent(context, BaseLoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
