/*
 * Starts an Alipay payment and turns its outcome into a ResultBean. payment runs the blocking
 * PayTask call on a new thread. The raw result string goes to a Handler, which maps its status to
 * a code and posts it through PayNotifyManager. The handler belongs to the thread that constructed
 * Alipay, so that thread needs a Looper, as the main thread has.
 */
package com.ralsario.pay.paymethod;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ralsario.pay.alipay.Result;
import com.ralsario.pay.listener.PayNotifyManager;
import com.ralsario.pay.model.ResultBean;
import com.ralsario.pay.paycommon.RalsarioPay;

import java.lang.ref.WeakReference;

/**
 * 支付宝支付
 */
public class Alipay implements RalsarioPay {
    private final static int REQ_PAY = 100;
    Context mContext;
    MyHandler handler;
    public Alipay(Context context){
        mContext = context;
        // The handler is built here, on the constructing thread, so that handleMessage later runs
        // on that thread and not on the payment thread.
        handler = new MyHandler(this);
    }
    @Override
    public void payment(final String orderStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The stored Context is cast to Activity, so constructing Alipay with any other
                // kind of Context fails here, on the payment thread.
                PayTask alipay = new PayTask((Activity) mContext);
                System.out.println(orderStr);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderStr, true);
                // 发送消息通知UI线程
                Message msg = new Message();
                msg.what = REQ_PAY;
                msg.obj = result;
                // This hands the result string back to the thread that owns the handler, and the
                // status mapping and notification happen there.
                handler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for every payment call, and nothing waits for it.
        payThread.start();
    }
    class MyHandler extends Handler {
        private final WeakReference<Alipay> payUtil;
        public MyHandler(Alipay payUtil) {
            // The no-argument Handler constructor binds to the current thread's Looper and throws
            // when that thread has none.
            super();
            // The Alipay instance is held weakly. If it has been collected by the time the message
            // arrives, no result is posted and the listener never hears back.
            this.payUtil = new WeakReference<Alipay>(payUtil);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_PAY:
                    //接收支付结果
                    if (payUtil.get() != null) {
                        Result result = new Result((String) msg.obj);
                        ResultBean resultBean = new ResultBean();
                        // Status 9000 maps to code 0 (success) and 6001 maps to -1 (cancelled).
                        // Every other status maps to 1 (failed), so an unexpected status is
                        // reported as a failure.
                        if (result.getStatus() == 9000){
                            resultBean.setCode(0);
                        }else if (result.getStatus() == 6001){
                            resultBean.setCode(-1);
                            resultBean.setMsg("支付宝取消");
                        }else{
                            resultBean.setCode(1);
                            resultBean.setMsg("支付宝支付失败");
                        }
                        // The same notifier carries WeChat results, so the listener sees one code
                        // scheme for both channels.
                        PayNotifyManager.getInstance().postNotify(resultBean);
                    }
            }
        }
    }
}
