/*
 * Stand-in for the Alipay SDK's PayTask (not served; billing), named unnamed.cn in the code.
 * No payment can be made here: every order answers status 4000 (payment failed), never 9000.
 */
package unnamed;

import android.app.Activity;

public class cn {
    public cn(Activity activity) {
    }

    /** Pays the order; answers the SDK's result string. */
    public String a(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={支付服务不可用};result={}";
    }
}
