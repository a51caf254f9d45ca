/*
 * These Robolectric tests cover the debug and tool screens and the older entry screens. Each test
 * builds one activity, acts on its views and checks one outcome. The outcome can be a stored
 * setting, the next started intent, a toast, a log file line or the static Weex environment
 * fields. Tests that cross screens build the next activity from the captured intent, as the host
 * would.
 */
package com.ralsario.enterprise.debugtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.eldabex.weex.sdk.ui.SyWxDevtoolsActivity;
import com.eldabex.weexlib.ui.ScanActivity;
import com.eldabex.weexlib.ui.WXDevtoolsActivity;
import com.example.homelibrary.Activity.FragmentTabPager;
import com.example.homelibrary.Activity.LeadActivity;
import com.ralsario.enterprise.R;
import com.ralsario.enterprise.acitvity.AboutUsActivity;
import com.ralsario.enterprise.acitvity.WebDebugActivity;
import com.ralsario.enterprise.main.view.fragment.OrderFragment;
import com.ralsario.enterprise.util.DialogActivity;
import com.ralsario.lib.common.widget.BaseDialogFragment;
import com.ralsario.platform.logcollector.androidsdk.LogCollectorTest;
import com.ralsario.platform.logcollector.androidsdk.handler.LogFileManger;
import com.taobao.weex.WXEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shell.wuba.com.login.view.BaseLoginActivity;

import unnamed.DialogHelper;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Test
    public void debugScreenStoresHostAndLocation() {
        DeBugActivity activity = Robolectric.setupActivity(DeBugActivity.class);
        ListView list = activity.findViewById(R.id.lv_debug);
        // Clicking row 1 stores hostOptions[1] under host_url, so the list position and the array
        // index must match.
        list.performItemClick(null, 1, 1);
        assertEquals(activity.hostOptions[1], SpUtils.getString(activity, "host_url", ""));

        ((EditText) activity.findViewById(R.id.et_debug_lat)).setText("39.9");
        ((Button) activity.findViewById(R.id.bt_debug_lat)).performClick();
        ((EditText) activity.findViewById(R.id.et_debug_lng)).setText("116.4");
        ((Button) activity.findViewById(R.id.bt_debug_lng)).performClick();
        // Each value was saved only when its own button was pressed. The longitude is stored under
        // the key "lan".
        assertEquals("39.9", SpUtils.getString(activity, "lat", ""));
        assertEquals("116.4", SpUtils.getString(activity, "lan", ""));

        // This view opens the devtools screen rather than a debug page itself.
        activity.findViewById(R.id.oppen_web_weex_debug).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyWxDevtoolsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void webDebugConfirmLogsTheInputAsATrackingEvent() throws Exception {
        WebDebugActivity activity = Robolectric.setupActivity(WebDebugActivity.class);
        ((EditText) activity.findViewById(R.id.et_input)).setText("http://127.0.0.1:8080/page");
        activity.findViewById(R.id.confirm).performClick();
        // The tracking event reaches the log file from a background writer. waitForLine waits for
        // a line containing the URL and returns it for the event id check.
        String text = LogCollectorTest.waitForLine(LogFileManger.getInstance().getCurWriteFile(), "http://127.0.0.1:8080/page");
        assertTrue(text.contains("event_id=web_debug"));
    }

    @Test
    public void dialogWithTwoButtonsCallsTheSecondListener() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener record the click.
        final String[] clicked = {null};
        // Shows a two-button dialog with an empty message and a null first listener. DialogHelper
        // presents it by starting DialogActivity from the application context.
        DialogHelper.getInstance().show(context, "切换城市", "", "取消", "切换", null,
                new BaseDialogFragment.IButton02DialogListener() {
                    @Override
                    public void onButton02Clicked(String s) {
                        clicked[0] = "second";
                    }
                });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dialog activity is built from the captured intent so it receives the texts that were
        // passed in.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        // The two-button layout shows button1 and button2 and hides button3; button2 carries the
        // second label.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.button1).getVisibility());
        Button second = dialog.findViewById(R.id.button2);
        assertEquals("切换", second.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.button3).getVisibility());
        second.performClick();
        assertEquals("second", clicked[0]);
        // Dismissing through the helper finishes the dialog activity.
        DialogHelper.getInstance().dismiss();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aboutPageOfflineShowsTheNetworkMessage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline when the update row is
        // tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        activity.findViewById(R.id.layout_update).performClick();
        // Idling delivers the toast posted by the tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.str_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDevtoolsScanTapStartsTheScanAndOpensTheScannedPageAsChosen() {
        SyWxDevtoolsActivity tools = Robolectric.setupActivity(SyWxDevtoolsActivity.class);
        ((RadioButton) tools.findViewById(R.id.open_webview)).setChecked(true);
        // The WebView option was checked first, so the scanned URL opens as a web page with the
        // URL in the url query parameter of its data.
        tools.findViewById(R.id.weex_zxing).performClick();
        Intent scan = shadowOf(tools).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // Simulates the scanner returning its text under the SCAN_RESULT extra.
        shadowOf(tools).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://127.0.0.1:8080/p.html"));
        assertEquals("http://127.0.0.1:8080/p.html", shadowOf(tools).getNextStartedActivity().getData().getQueryParameter("url"));
    }

    @Test
    public void aScannedDebugCodeConnectsTheWeexDebugger() {
        WXDevtoolsActivity tools = Robolectric.setupActivity(WXDevtoolsActivity.class);
        tools.findViewById(R.id.weex_zxing).performClick();
        // The _wx_debug query value becomes the remote debug proxy URL and marks the debug server
        // as connectable.
        shadowOf(tools).receiveResult(shadowOf(tools).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "http://127.0.0.1:8088/?_wx_debug=ws://127.0.0.1:8088/debugProxy/native"));
        assertEquals("ws://127.0.0.1:8088/debugProxy/native", WXEnvironment.sRemoteDebugProxyUrl);
        assertTrue(WXEnvironment.sDebugServerConnectable);
    }

    @Test
    public void theLeadShowsThreePagesAndItsStartButtonOpensTheLogin() {
        LeadActivity lead = Robolectric.setupActivity(LeadActivity.class);
        ViewPager pager = lead.findViewById(R.id.viewPager);
        // The lead shows three pages, and the start button is pressed with the last page (index 2)
        // current.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        lead.findViewById(R.id.startbtn).performClick();
        assertEquals(BaseLoginActivity.class.getName(), shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOldWelcomeOpensTheOldTabPagerWithTheMainTabs() throws Exception {
        // A stored session for user type 10 routes the old welcome screen to the old tab pager.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "saveUserInfo", "{\"userId\":\"7\",\"token\":\"t\",\"userType\":10}");
        com.ralsario.enterprise.acitvity.WelcomeActivity welcome =
                Robolectric.setupActivity(com.ralsario.enterprise.acitvity.WelcomeActivity.class);
        Intent next = null;
        // Polls for up to 50 steps of 200 ms of looper time, 10 seconds in all, and stops at the
        // first started intent.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(FragmentTabPager.class.getName(), next.getComponent().getClassName());
        FragmentTabPager pager = Robolectric.buildActivity(FragmentTabPager.class, next).setup().get();
        ViewGroup tabs = pager.findViewById(R.id.tab_rg_menu);
        // Four tabs; the third one, at index 2, is labelled 订单.
        assertEquals(4, tabs.getChildCount());
        assertEquals("订单", ((TextView) tabs.getChildAt(2).findViewById(R.id.tv_icon)).getText().toString());
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are tagged by their tab label. After the tap the orders fragment is visible
        // and the home fragment is hidden.
        Fragment orders = pager.getSupportFragmentManager().findFragmentByTag("订单");
        assertTrue(orders instanceof OrderFragment && orders.isVisible());
        assertTrue(pager.getSupportFragmentManager().findFragmentByTag("首页").isHidden());
        RecyclerView sidebar = pager.findViewById(R.id.left_recyclerview);
        // The sidebar's adapter holds six entries.
        assertEquals(6, sidebar.getAdapter().getItemCount());
    }
}
