package unnamed;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.ralsario.enterprise.application.MyApplication;
import com.igexin.sdk.PushManager;

import kotlin.text.StringsKt;

@Keep
public final class LogoutManager {

    public static final LogoutManager INSTANCE = new LogoutManager();

    private LogoutManager() {

    }

    /**
     * Activities are finished first, and the push alias unbound while the user is still known.
     * The session, the location cache and the cookie credentials are cleared after that.
     */
    public final void logout() {
        // finish all activities
        ActivityStack.INSTANCE.finishAll();
        // unbind getui push
        if (!TextUtils.isEmpty(UserSession.INSTANCE.getUserId())) {
            PushManager.getInstance().unBindAlias(MyApplication.Companion.getAppContext(),UserSession.INSTANCE.getUserId(),true);
        }
        // clear local user info
        UserSession.INSTANCE.clearUserInfo();
        // clear cache
        LocationCache.INSTANCE.clear(MyApplication.Companion.getContext());
        // clear cookies
        CookieHelper.getInstance().resetCredentials();
    }

    /**
     * token不为空时返回true，token为空时返回false
     * @return boolean
     */
    public final boolean isLoggedIn() {
        // Returns true only when the token is non-blank. getToken never returns null, so the null
        // checks never decide the result.
        return UserSession.INSTANCE.getToken() == null || StringsKt.isBlank(UserSession.INSTANCE.getToken()) ?
                false :
                (UserSession.INSTANCE.getToken() == null || StringsKt.isBlank(UserSession.INSTANCE.getToken())) ?
                        false :
                        true;
    }

    public final void clearCache() {
        // Clears only the location cache and leaves the session untouched.
        LocationCache.INSTANCE.clear(MyApplication.Companion.getContext());
    }


}
