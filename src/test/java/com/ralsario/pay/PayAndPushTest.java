/*
 * Checks the payment helper's answer for each channel and the push intent service's handling of
 * messages and command results. `PayUtil` reports through a `PayResultListener` that collects each
 * `ResultBean` into `results`. The "wx" and unknown-channel cases are asserted right after the
 * call returns, while the "alipay" case is awaited with `waitForResult`. The push tests call the
 * service callbacks directly and inspect the next activity the application started, or the log.
 */
package com.ralsario.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldabex.weex.sdk.ui.SyWxActivity;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ralsario.enterprise.pushservice.GeTuiIntentService;
import com.ralsario.enterprise.wxapi.WXPayEntryActivity;
import com.ralsario.pay.listener.PayNotifyManager;
import com.ralsario.pay.listener.PayResultListener;
import com.ralsario.pay.model.ResultBean;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayAndPushTest {
    /**
     * An instance field, so each test starts with an empty list.
     */
    private final List<ResultBean> results = new ArrayList<>();

    private PayUtil payUtil() {
        PayUtil payUtil = new PayUtil();
        payUtil.setListener(new PayResultListener() {
            @Override
            public void payResult(ResultBean resultBean) {
                results.add(resultBean);
            }
        });
        return payUtil;
    }

    /**
     * Up to 100 rounds of a 20 ms sleep plus idling the main looper, about 2 s, stopping as soon
     * as a result arrives. On timeout the list stays empty and the caller's `get(0)` throws.
     */
    private void waitForResult() throws InterruptedException {
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void weChatPayAnswersNotInstalledAndLeavesNoObserver() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With the wx app not installed, the listener gets code -2 at once and no observer stays
        // registered with `PayNotifyManager`.
        payUtil().payment(activity, "[]", "wx", "wx-app");
        assertEquals(1, results.size());
        assertEquals(-2, results.get(0).getCode());
        assertEquals(0, PayNotifyManager.getInstance().countObservers());
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        payUtil().payment(activity, "order", "alipay", null);
        waitForResult();
        assertEquals(1, results.get(0).getCode());
    }

    @Test
    public void anUnknownChannelToastsAndAnswersNothing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // An unknown channel "card" shows a toast naming the channel, delivers no result and
        // leaves no observer behind.
        payUtil().payment(activity, "order", "card", null);
        assertEquals("不支持card支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        assertEquals(0, PayNotifyManager.getInstance().countObservers());
    }

    @Test
    public void aCancelledWeChatPaymentIsPostedAsMinusOne() {
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        // Creating a `PayUtil` with its listener is enough for the entry activity's response to
        // reach `results`. An `errCode` of -2 is posted as code -1, and the entry activity
        // finishes.
        payUtil();
        PayResp response = new PayResp();
        response.errCode = -2;
        entry.onResp(response);
        assertEquals(-1, results.get(0).getCode());
        assertTrue(entry.isFinishing());
    }

    /**
     * Builds a fresh service for each message and passes the payload bytes as a transmit message.
     * It returns the activity the application started, or null if none.
     */
    private static Intent push(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        GeTuiIntentService service = Robolectric.setupService(GeTuiIntentService.class);
        service.onReceiveMessageData(service, new GTTransmitMessage("task", "message", payload.getBytes()));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPushMessageOpensTheWeexOrTheWebPageItNames() {
        // The payload's msg is itself a JSON string holding an array. Jumptype 2 opens the weex
        // activity with the URL in the `weex_url` extra. Jumptype 3 opens an eldabex: URI carrying
        // the page in its url parameter. Jumptype 1 starts nothing.
        Intent weex = push("{\"code\":0,\"msg\":\"[{\\\"jumptype\\\":2,\\\"jumpurl\\\":\\\"http://127.0.0.1/a.js\\\"}]\"}");
        assertEquals(SyWxActivity.class.getName(), weex.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.js", weex.getStringExtra("weex_url"));
        Intent web = push("{\"code\":0,\"msg\":\"[{\\\"jumptype\\\":3,\\\"jumpurl\\\":\\\"http://127.0.0.1/b.html\\\"}]\"}");
        assertEquals("eldabex", web.getData().getScheme());
        assertEquals("http://127.0.0.1/b.html", web.getData().getQueryParameter("url"));
        assertNull(push("{\"code\":0,\"msg\":\"[{\\\"jumptype\\\":1,\\\"jumpurl\\\":\\\"x\\\"}]\"}"));
    }

    @Test
    public void aBindAliasResultIsReportedWithItsText() {
        GeTuiIntentService service = Robolectric.setupService(GeTuiIntentService.class);
        // A result code of 30003 and a null code are both passed in. Neither call may throw, and
        // the filtered-request text must appear in the log under the GeTui tag.
        service.onReceiveCommandResult(service, new BindAliasCmdMessage("sn", "30003"));
        service.onReceiveCommandResult(service, new BindAliasCmdMessage("sn", null));
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GeTui")) {
            found |= item.msg.contains("绑定别名失败，请求被过滤");
        }
        assertTrue(found);
    }
}
