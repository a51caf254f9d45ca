/*
 * Receives WeChat's callback intent and hands it to IWXAPI, which calls onResp. A pay response is
 * mapped to the same result codes that Alipay uses and posted through PayNotifyManager, and the
 * activity then closes itself. The API is created with the static PayUtil.wxKey, which
 * PayUtil.payment sets for the "wx" channel.
 */
package com.ralsario.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsario.pay.PayUtil;
import com.ralsario.pay.R;
import com.ralsario.pay.listener.PayNotifyManager;
import com.ralsario.pay.model.ResultBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PaymentActivity extends Activity implements IWXAPIEventHandler {
	static String GROWINGIONAME = "com/ralsario/pay/wxapi/PaymentActivity";
	
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		// PayUtil.wxKey is read when the activity is created, so it holds whatever the last WeChat
		// payment call stored.
		api = WXAPIFactory.createWXAPI(this, PayUtil.wxKey);
		api.handleIntent(getIntent(), this);
	}

	 @Override
	 @Instrumented
     protected void onNewIntent(Intent intent) {
         VdsAgent.onNewIntent(this, intent);
         super.onNewIntent(intent);
         // setIntent keeps getIntent in step with the newest callback when the activity is reused.
         setIntent(intent);
         api.handleIntent(intent, this);
     }
	//微信发送的请求将回调到onReq()方法
	@Override
	public void onReq(BaseReq req) {
	}
	// 第三方app发送到微信的请求处理后的响应结果，将回调该方法
	@Override
	public void onResp(BaseResp resp) {
			// Only responses of type 5 (pay) post a result. Any other response just finishes
			// the activity.
			if (resp.getType() == 5) {
				 ResultBean resultBean = new ResultBean();
				 // errCode 0 maps to 0, and -2 (the user cancelled in WeChat) maps to -1. Every
				 // other code maps to 1, matching Alipay's success, cancel and failure codes.
				 if (resp.errCode == 0) {
					 resultBean.setCode(0);
				 }else if (resp.errCode == -2){
					 resultBean.setCode(-1);
					 resultBean.setMsg("微信取消支付");
				 } else{
					 resultBean.setCode(1);
					 resultBean.setMsg("微信支付失败");
				 }
				 PayNotifyManager.getInstance().postNotify(resultBean);
        }
		// The activity finishes after every response, whether or not it was a pay response.
		finish();
	}
}
