/*
 * Answers a Weex call for device and session details. It gathers values from native singletons,
 * Build fields and the instance's display metrics into one map. The map is returned wrapped as a
 * success result.
 */
package com.ralsario.enterprise.weex.module;

import android.os.Build;
import android.util.DisplayMetrics;

import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.DeviceInfo;
import unnamed.UserSession;

public class AppInfoModule extends WXModule {

    @JSMethod(uiThread = true)
    public void getAppInfo(JSCallback callback){
        SyWxResultData syWxResultData = new SyWxResultData();
        Map map = new HashMap();
        // The "uid" entry carries the session token, not a user id.
        map.put("uid", UserSession.INSTANCE.getToken());
        map.put("device_id",DeviceInfo.INSTANCE.getImei());
        map.put("app_version",DeviceInfo.INSTANCE.getAppVersion());
        map.put("app_type","android");
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("mobileBoard",Build.MODEL);
        map.put("mobileVersion",Build.VERSION.RELEASE);
        map.put("title_width",DeviceInfo.INSTANCE.getScreenWidth());
        // Title bar height is a fixed 90, unlike title_width, which comes from DeviceInfo.
        map.put("title_height",90);
        map.put("channel",DeviceInfo.INSTANCE.getChannel());
        map.put("channelName",DeviceInfo.INSTANCE.getChannelName());
        map.put("host",AppConfig.INSTANCE.getHostUrl());
        // Pixel size is read from the Weex instance's context, so it follows that context's
        // current display metrics.
        DisplayMetrics dm = mWXSDKInstance.getContext().getResources().getDisplayMetrics();
        int phoneWidth = dm.widthPixels;
        int phoneHeight = dm.heightPixels;
        map.put("phone_width",phoneWidth);
        map.put("phone_height", phoneHeight);

        // With no callback the map is still built, then dropped.
        if(callback != null){
            callback.invoke(syWxResultData.getMap(true, map));
        }
    }

}
