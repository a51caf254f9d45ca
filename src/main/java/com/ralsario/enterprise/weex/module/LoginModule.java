/*
 * Bridges login and logout from Weex pages into the native session. logout clears the session
 * through LogoutManager. setUserInfo builds a UserInfoBean from the page's map and stores it in
 * the session, cookies and preferences. It then opens the main tab screen and binds the user id as
 * the push alias.
 */
package com.ralsario.enterprise.weex.module;

import android.content.Context;
import android.content.Intent;

import com.ralsario.enterprise.bean.UserInfoBean;
import com.ralsario.enterprise.main.view.activity.MainFragmentTabPager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.igexin.sdk.PushManager;
import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Map;

import unnamed.CookieHelper;
import unnamed.LogoutManager;
import unnamed.SpUtils;
import unnamed.UserSession;

public class LoginModule extends WXModule {

    JSCallback jsCallback;

    @JSMethod(uiThread = true)
    public void logout(JSCallback callback) {
        // Logout runs only when a callback is supplied; a call without one does nothing.
        if (callback != null) {
            LogoutManager.INSTANCE.logout();
            SyWxResultData syWxResultData = new SyWxResultData();
            callback.invoke(syWxResultData.getMap(true, null));
        }
    }

    @JSMethod(uiThread = true)
    public void setUserInfo(Map<String,String> userInfo, JSCallback callback) {
        // As with logout, a null callback skips the whole login step.
        if (callback != null) {
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.phone = userInfo.get("mobile");
            userInfoBean.userId = userInfo.get("userId");
            userInfoBean.token = userInfo.get("token");
            // "userType" must be a decimal integer string. Integer.parseInt throws on null or
            // other text, before any session state is written.
            userInfoBean.type = Integer.parseInt(userInfo.get("userType"));
            userInfoBean.userCity = userInfo.get("userCity");
            userInfoBean.subUserId = userInfo.get("subUserId");
            userInfoBean.subUserName = userInfo.get("subUserName");
            userInfoBean.redirectUrl = userInfo.get("redirectUrl");

            UserSession.INSTANCE.setUserInfo(userInfoBean);
            CookieHelper.getInstance().setCredentials(userInfoBean.token, userInfoBean.phone);
            // Saves the phone under key "phone" in the "login" preferences.
            SpUtils.putString(mWXSDKInstance.getContext(), "login", "phone", userInfoBean.phone);
            SyWxResultData syWxResultData = new SyWxResultData();
            // The page is told of success before the main screen is launched.
            callback.invoke(syWxResultData.getMap(true, null));

            Intent intent = new Intent(mWXSDKInstance.getContext(), MainFragmentTabPager.class);
            Context context = mWXSDKInstance.getContext();
            if(context instanceof Context){
                VdsAgent.startActivity(context,intent);
            }else{
                context.startActivity(intent);
            }

            // The user id is bound as the push alias after the screen launch has been requested.
            PushManager.getInstance().bindAlias(mWXSDKInstance.getContext(), userInfoBean.userId);
        }
    }
}
