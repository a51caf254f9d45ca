/*
 * Lets Weex pages place a phone call by sending an ACTION_CALL intent for a "tel:" URI, then tells
 * the caller whether the intent was started.
 */
package com.ralsario.enterprise.weex.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class DialPhoneModule extends WXModule {

    @JSMethod(uiThread = false)
    public void dialPhone(String number, JSCallback callback) {
        SyWxResultData syWxResultData = new SyWxResultData();
        // Empty or null numbers fail without building an intent.
        if(TextUtils.isEmpty(number)){
            callback.invoke(syWxResultData.getMap(false,null));
        }else{
            try {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission. A
                // SecurityException, or no activity to handle the intent, lands in the catch and
                // reports failure.
                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                dialIntent.setData(Uri.parse("tel:" + number));
                Context context = mWXSDKInstance.getContext();
                if(context instanceof Context){
                    VdsAgent.startActivity(context,dialIntent);
                }else{
                    context.startActivity(dialIntent);
                }
                // Success means only that the call screen was launched, not that a call was
                // connected.
                callback.invoke(syWxResultData.getMap(true,null));
            } catch (Exception e) {
                callback.invoke(syWxResultData.getMap(false,null));
            }
        }

    }
}
