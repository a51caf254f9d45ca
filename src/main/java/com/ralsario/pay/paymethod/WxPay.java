package com.ralsario.pay.paymethod;

import android.content.Context;

import com.ralsario.pay.listener.PayNotifyManager;
import com.ralsario.pay.model.ResultBean;
import com.ralsario.pay.paycommon.RalsarioPay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.auh;
import unnamed.auk;
import unnamed.auo;

/**
 * 微信支付
 */
public class WxPay implements RalsarioPay {
    private final static String PAY_TAG = "wxpay";
    private Context context;
    private auk api;
    private String wxKey;
/**
 * The appId is kept as wxKey and passed again to api.a before each request.
 */
public WxPay(Context context,String appId){
    wxKey = appId;
    api = auo.a(context,appId);
}
    @Override
    public void payment(String orderStr) {
        try {
            // When api.a() returns false, a -2 result is posted and no request is sent.
            if (!api.a()){
                ResultBean resultBean = new ResultBean();
                resultBean.setCode(-2);
                resultBean.setMsg("微信未安装");
                PayNotifyManager.getInstance().postNotify(resultBean);
            }else{
                Map<String, String> map = new HashMap<String, String>();
                // orderStr must be a JSON array of {"name":..., "value":...} objects, for example
                // [{"name":"appid","value":"x"}].
                JSONArray array = new JSONArray(orderStr);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // For a repeated name the last value wins. A name missing from the array
                    // leaves the matching request field null.
                    map.put(obj.getString("name"),obj.getString("value"));
                }
                auh req = new auh();
                req.c = map.get("appid");
                req.d = map.get("partnerid");
                req.e = map.get("prepayid");
                req.f= map.get("noncestr");
                req.g = map.get("timestamp");
                // Fixed value, not taken from orderStr.
                req.h = "Sign=WXPay";
                req.i = map.get("sign");
                req.j = PAY_TAG;
                api.a(wxKey);
                api.a(req);
            }
        }catch (Exception e){
            // Malformed JSON or a missing "name"/"value" key ends up here. The error is only
            // printed and no ResultBean is posted.
            e.printStackTrace();
        }
    }
}
