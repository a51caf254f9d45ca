/*
 * Stand-in for the Alipay SDK's PayTask (not served; billing).
 * No payment can be made here: every order answers status 4000 (payment failed), never 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the order; answers the SDK's result string. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={支付服务不可用};result={}";
    }
}
