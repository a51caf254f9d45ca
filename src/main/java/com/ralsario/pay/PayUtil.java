package com.ralsario.pay;

import android.content.Context;
import android.widget.Toast;

import com.ralsario.pay.listener.PayNotifyManager;
import com.ralsario.pay.listener.PayResultListener;
import com.ralsario.pay.model.ResultBean;
import com.ralsario.pay.paycommon.RalsarioPay;
import com.ralsario.pay.paymethod.Alipay;
import com.ralsario.pay.paymethod.WxPay;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

/**
 * Single entry point for both payment channels. Each payment's result comes back through the
 * PayNotifyManager observer set up by setListener.
 */
public class PayUtil implements Observer {
    /**
     * Channels accepted by payment. Matching is exact and case-sensitive, so "WX" or "Alipay" are
     * rejected.
     */
    private final static String [] channels = {"alipay","wx"};
    private RalsarioPay ralsarioPay;
    private PayResultListener listener;
    /**
     * Static so that PaymentActivity can read the key when it is created. Only payment with
     * channel "wx" sets it.
     */
    public static String wxKey;
    public void payment(Context context,String orderInfo,String channel,String wxKey){
        // An unsupported channel, including null, only shows a toast. No result is posted, so the
        // listener is never called, and it is taken off the notifier.
        if (!Arrays.asList(channels).contains(channel)){
            Toast.makeText(context,"不支持"+channel+"支付方式",Toast.LENGTH_SHORT).show();
            PayNotifyManager.getInstance().deleteObserver(this);
            return;
        }
        if ("wx".equals(channel)){
            PayUtil.wxKey = wxKey;
            ralsarioPay = new WxPay(context,wxKey);
        }else if("alipay".equals(channel)){
            ralsarioPay =new Alipay(context);
        }
        // Runs only after one of the two branches above has assigned ralsarioPay.
        ralsarioPay.payment(orderInfo);
    }
    public void setListener(PayResultListener listener) {
        // Registers on the current singleton instance. update destroys that instance after a
        // result, so call setListener again before every payment.
        PayNotifyManager.getInstance().addObserver(this);
        this.listener = listener;
    }
    /**
     * Reacts only to ResultBean data and ignores any other notification payload.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof ResultBean){
            listener.payResult((ResultBean) data);
            // Drops the singleton together with its observers. The next getInstance starts empty,
            // so a later result reaches no one until setListener runs again.
            PayNotifyManager.getInstance().destory();
        }
    }
}
