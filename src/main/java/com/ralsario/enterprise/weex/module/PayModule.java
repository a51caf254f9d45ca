/*
 * Exposes a payment call to Weex scripts. invokePaySdk takes the order info from a query parameter
 * of a URL and hands it to PayUtil with the pay way and an app id. It reports the outcome to the
 * script's callback as a success flag plus a map. The listener is attached before payment starts,
 * so it is in place when the result arrives.
 */
package com.ralsario.enterprise.weex.module;

import android.text.TextUtils;

import com.ralsario.pay.PayUtil;
import com.ralsario.pay.listener.PayResultListener;
import com.ralsario.pay.model.ResultBean;
import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.UrlUtils;

public class PayModule extends WXModule {

    @JSMethod(uiThread = true)
    public void invokePaySdk(final JSCallback callback, String appPayway, String appUrl, final String appId) {
        // A missing callback, pay way or URL makes the call a no-op, and the script then never
        // hears back.
        if (null != callback && !TextUtils.isEmpty(appPayway) && !TextUtils.isEmpty(appUrl)) {
            final SyWxResultData syWxResultData = new SyWxResultData();
            final HashMap map = new HashMap();
            String orderInfo = UrlUtils.getQueryParameter(appUrl, "orderinfo");
            PayUtil payUtil = new PayUtil();
            payUtil.setListener(new PayResultListener() {
                @Override
                public void payResult(ResultBean resultBean) {
                    // A null result gives failure with an empty map. Code 0 gives success with
                    // only msg. Any other code, e.g. 3, gives failure with code "3" plus msg.
                    boolean bool = false;
                    if (null != resultBean) {
                        if (resultBean.getCode() == 0) {
                            bool = true;
                        } else {
                            map.put("code", resultBean.getCode() + "");
                        }

                        map.put("msg", resultBean.getMsg());
                    }

                    callback.invoke(syWxResultData.getMap(bool, map));
                }
            });
            // An empty or null appId falls back to the id held by AppConfig.
            String wxappId = TextUtils.isEmpty(appId) ? AppConfig.INSTANCE.getWxAppId() : appId;
            payUtil.payment(mWXSDKInstance.getContext(), orderInfo, appPayway, wxappId);
        }
    }

}
