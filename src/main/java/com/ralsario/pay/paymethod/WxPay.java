/*
 * Builds a WeChat pay request from an order string and sends it through the WeChat SDK. The
 * success or cancel outcome arrives later in PaymentActivity.onResp. Failures caught here are
 * posted at once through PayNotifyManager: code -2 when WeChat is absent, and -1 when building the
 * request throws.
 */
package com.ralsario.pay.paymethod;

import android.content.Context;

import com.ralsario.pay.listener.PayNotifyManager;
import com.ralsario.pay.model.ResultBean;
import com.ralsario.pay.paycommon.RalsarioPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * 微信支付
 */
public class WxPay implements RalsarioPay {
    private final static String PAY_TAG = "wxpay";
    private Context context;
    private IWXAPI api;
    private String wxKey;
/**
 * The appId is kept as wxKey and registered again before each request.
 */
public WxPay(Context context,String appId){
    wxKey = appId;
    // The API object is created here with the appId, and payment registers the same id again
    // before sending.
    api = WXAPIFactory.createWXAPI(context,appId);
}
    @Override
    public void payment(String orderStr) {
        try {
            // When WeChat is not installed, a -2 result is posted and no request is sent.
            if (!api.isWXAppInstalled()){
                ResultBean resultBean = new ResultBean();
                resultBean.setCode(-2);
                resultBean.setMsg("微信未安装");
                PayNotifyManager.getInstance().postNotify(resultBean);
            }else{
                Map<String, String> map = new HashMap<String, String>();
                // The order string must be a JSON array of objects with "name" and "value". For
                // example, [{"name":"appid","value":"A"},{"name":"sign","value":"S"}] becomes a
                // map {appid=A, sign=S}. When a name repeats, its last value wins.
                JSONArray array = new JSONArray(orderStr);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    map.put(obj.getString("name"),obj.getString("value"));
                }
                PayReq req = new PayReq();
                // A field whose name is missing from the array is set to null, because map.get
                // returns null for absent keys, and the request is still sent.
                req.appId = map.get("appid");
                req.partnerId = map.get("partnerid");
                req.prepayId = map.get("prepayid");
                req.nonceStr = map.get("noncestr");
                req.timeStamp = map.get("timestamp");
                // The package value is fixed and never taken from the order.
                req.packageValue = "Sign=WXPay";
                req.sign = map.get("sign");
                // The tag travels with the request as extData.
                req.extData = PAY_TAG;
                api.registerApp(wxKey);
                api.sendReq(req);
            }
        }catch (Exception e){
            // Malformed JSON or a missing "name"/"value" key ends up here, and a -1 result is posted.
            e.printStackTrace();
            ResultBean resultBean = new ResultBean();
            resultBean.setCode(-1);
            // String.valueOf turns a null exception message into the text "null" instead of
            // failing.
            resultBean.setMsg(String.valueOf(e.getMessage()));
            PayNotifyManager.getInstance().postNotify(resultBean);
        }
    }
}
