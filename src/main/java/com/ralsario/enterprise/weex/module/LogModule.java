/*
 * Passes click-tracking events from Weex pages to the native log utility and reports whether the
 * event was accepted.
 */
package com.ralsario.enterprise.weex.module;

import android.text.TextUtils;

import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;
import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Map;

/**
 *
 * 埋点
 */
public class LogModule extends WXModule {

    @JSMethod(uiThread = false)
    public void clickEvent(String label,Map<String,String> attributes,JSCallback callback){
        SyWxResultData syWxResultData = new SyWxResultData();
        Map result = null;

        // An event needs both a non-empty label and a non-null attribute map. Otherwise nothing is
        // logged and a failure result is returned.
        if(attributes != null && !TextUtils.isEmpty(label)){
            CommonLogContentUtils.INSTANCE.addLogNative(mWXSDKInstance.getContext(), label, attributes);
            result = syWxResultData.getMap(true, null);
        }else{
            result = syWxResultData.getMap(false, null);
        }
        // The callback is optional; the event is logged even without it.
        if(callback != null){
            callback.invoke(result);
        }
    }
}
