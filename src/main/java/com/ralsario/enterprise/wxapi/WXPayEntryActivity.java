/*
 * Receives the WeChat SDK's callbacks for this app. onCreate builds the API with the configured
 * app id and passes it the launching intent, and onNewIntent passes it each later intent. The SDK
 * then calls onResp, which turns a pay response into a ResultBean, posts it to PayNotifyManager
 * and finishes the activity.
 */
package com.ralsario.enterprise.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsario.enterprise.R;
import com.ralsario.pay.listener.PayNotifyManager;
import com.ralsario.pay.model.ResultBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.AppConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Assigned in onCreate and used again in onNewIntent, which relies on onCreate having run
     * first.
     */
    private IWXAPI payApi;

    @Override
    public void onReq(BaseReq payRequest) {

    }

    /**
     * Result codes: errCode 0 gives code 0, errCode -2 gives code -1 with a message, and any other
     * errCode gives code 1 with a message. For example, errCode -1 becomes code 1.
     */
    @Override
    public void onResp(BaseResp payResponse) {
        // 5: WeChat pay response type
        if (payResponse.getType() == 5) {
            ResultBean bean = new ResultBean();
            if (payResponse.errCode==0) {//支付成功
                bean.setCode(0);
            } else if (payResponse.errCode==-2){
                bean.setCode(-1);
                bean.setMsg("微信取消支付");
            } else {
                bean.setCode(1);
                bean.setMsg("微信支付失败");
            }

            PayNotifyManager.getInstance().postNotify(bean);
        }

        // Runs for every response type, including ones that are not posted, so the activity never
        // stays open after a response.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        payApi = WXAPIFactory.createWXAPI(this, AppConfig.INSTANCE.getWxAppId());
        // handleIntent reads the intent's data and calls back onReq or onResp on this handler.
        payApi.handleIntent(this.getIntent(), this);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Replaces the stored intent, so later getIntent calls see the newest one.
        setIntent(intent);
        payApi.handleIntent(intent, this);
    }
}
