/*
 * Keeps the logged-in user's UserInfoBean in a static copy backed by JSON in preferences under
 * saveUserInfo, loaded on first read. The id, token and phone getters return an empty string when
 * there is no user or no such field. getUserType returns null when there is no user.
 */
package unnamed;

import android.support.annotation.Keep;
import com.alibaba.fastjson.JSON;
import com.ralsario.enterprise.application.MyApplication;
import com.ralsario.enterprise.bean.UserInfoBean;

import kotlin.text.StringsKt;

/**
 * 维护当前登录用户
 * 维护 UserInfoBean userInfo 以 json存储
 *
 */
@Keep
public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();

    /**
     * Shared by all callers; null means the user is not loaded yet or has been cleared.
     */
    private static UserInfoBean cachedUserInfo;

    private static String userInfoKey = "saveUserInfo";

    private UserSession() {

    }

    /**
     *  获取用户信息
     * @return UserInfoBean
     */
    public final UserInfoBean getUserInfo() {
        // A blank stored string leaves the cache null, so each later call reads the preferences
        // again until a user is saved.
        if (cachedUserInfo != null) {
            return cachedUserInfo;
        } else {
            String infoStr = SpUtils.getString(MyApplication.Companion.getContext(), userInfoKey, "");
            CharSequence infoText = (CharSequence)infoStr;
            boolean isBlank = infoText == null || StringsKt.isBlank(infoText);
            if (!isBlank) {
                cachedUserInfo = JSON.parseObject(infoStr, UserInfoBean.class);
                return cachedUserInfo;
            } else {
                return null;
            }
        }
    }

    /**
     *  设置用户信息
     * @param userInfo UserInfoBean
     */
    public final void setUserInfo(UserInfoBean userInfo) {
        // A null argument is ignored and does not clear the stored user; clearUserInfo does that.
        if (userInfo != null) {
            cachedUserInfo = userInfo;
            String infoStr = JSON.toJSONString(userInfo);
            SpUtils.putString(MyApplication.Companion.getContext(),userInfoKey,infoStr);
        }
    }

    /**
     *  清空用户信息
     */
    public final void clearUserInfo() {
        // Writing an empty string makes getUserInfo treat the stored value as blank and return
        // null.
        cachedUserInfo = null;
        SpUtils.putString(MyApplication.Companion.getContext(),userInfoKey,"");
    }

    /**
     * 获取登录用户id
     */
    public final String getUserId() {
        UserInfoBean userInfo = getUserInfo();
        String userId;
        if (userInfo != null && userInfo.userId != null) {
            userId = userInfo.userId;
        } else {
            userId = "";
        }

        return userId;
    }

    /**
     * 获取token
     */
    public final String getToken() {
        // Returns an empty string instead of null, so callers can test for blank without a null
        // check.
        UserInfoBean userInfo = getUserInfo();
        String token;
        if (userInfo != null && userInfo.token != null) {
            token = userInfo.token;
        } else {
            token = "";
        }

        return token;
    }

    /**
     * 获取手机号
     */
    public final String getPhone() {
        UserInfoBean userInfo = getUserInfo();
        String phone;
        if (userInfo != null && userInfo.phone != null) {
            phone = userInfo.phone;
        } else {
            phone = "";
        }

        return phone;
    }
    /**
     * 角色类型
     */
    public final Integer getUserType() {
        UserInfoBean userInfo = getUserInfo();
        Integer userType;
        if (userInfo != null) {
            // Boxes the user's type. With no user the result is null, which becomes role_null
            // where callers concatenate it into a config module name.
            userType = Integer.valueOf(userInfo.type);
        } else {
            userType = null;
        }

        return userType;
    }
}
