/*
 * These Robolectric tests cover MainFragmentTabPager for a user of type 10, backed by one
 * MockWebServer whose dispatcher answers by path. Before each test, setUp rewrites the stored
 * session, the host and the config-center rows. openTabs builds the activity, then pumps the
 * looper for about a second so served data has arrived. The static homeFails switch makes every
 * request except the unread count fail; the fallback test uses it to reach cached cards.
 */
package com.ralsario.enterprise.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dortefen.configcenter.manager.ConfigCenterManager;
import com.dortefen.configcenter.db.ConfigCenterDbUtil;
import com.ralsario.enterprise.R;
import com.ralsario.enterprise.main.view.activity.MainFragmentTabPager;
import com.ralsario.enterprise.webpage.EldaBexWebActivity;
import com.ralsario.enterprise.webpage.EldaBexWebBundleBean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.HttpConfig;
import unnamed.SpUtils;
import unnamed.UserSession;

/**
 * The main tabs of a user of type 10, with the config rows and home endpoints a server gives. The
 * app's HTTP client keeps the first base URL, so one server serves the whole class.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the floating button is a process-wide overlay, made by the first test
public class MainTabsTest {
    /**
     * Static, so all tests share one server and one port, matching the base URL the client keeps.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * Read by the dispatcher on the server's thread and reset to false in setUp before each test.
     */
    private static boolean homeFails;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The unread count is still answered while failing, so only home card and icon
                // requests fail.
                if (homeFails && !path.contains("unreadCount")) {
                    return new MockResponse().setResponseCode(500);
                }
                if (path.contains("unreadCount")) {
                    // An unread count of 3 is what makes red_point2 visible.
                    return new MockResponse().setBody("{\"code\":0,\"data\":3}");
                } else if (path.contains("orderCount")) {
                    // The first todayOrders num, "12", and the third status, "已完成", are what the
                    // home card tests read.
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"todayOrders\":[{\"num\":\"12\",\"status\":\"全部用车\"},"
                            + "{\"num\":\"5\",\"status\":\"服务中\"},{\"num\":\"7\",\"status\":\"已完成\"}],\"weekOrders\":[]}}");
                } else if (path.contains("icon/style")) {
                    // Marks the icon with key car as redShot, matching the key of the icon row in
                    // setUp.
                    return new MockResponse().setBody("{\"code\":0,\"data\":[{\"key\":\"car\",\"redShot\":true}]}");
                }
                // Every other path gets a success answer with an empty list.
                return new MockResponse().setBody("{\"code\":0,\"data\":[]}");
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        homeFails = false;
        HttpConfig.INSTANCE.setBaseUrl(server.url("/").toString());
        SpUtils.putString(app, "host_url", server.url("").toString().replaceAll("/$", ""));
        // Clears the in-memory session so the stored one below is read again by the new activity.
        UserSession.INSTANCE.clearUserInfo();
        SpUtils.putString(app, "saveUserInfo", "{\"userId\":\"7\",\"token\":\"tk\",\"userType\":10,\"subUserName\":\"子账号一\"}");
        ConfigCenterDbUtil db = ConfigCenterManager.preference.getDbUtil();
        db.createTable("module_role_10");
        // The bar row turns home, message and mine on and order off. The icon row defines one car
        // icon whose page is car.html.
        db.updateModuleContent("module_role_10", "bar", "{\"home\":1,\"message\":1,\"order\":0,\"mine\":1}");
        db.updateModuleContent("module_role_10", "icon", "[{\"key\":\"car\",\"url\":\"car.html\",\"name\":\"用车\",\"pic\":\"\"}]");
    }

    /**
     * Forty rounds of 25 ms, about one second of wall time, idling the main looper after each
     * round.
     */
    private static void pump() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MainFragmentTabPager openTabs() throws InterruptedException {
        ActivityController<MainFragmentTabPager> controller = Robolectric.buildActivity(MainFragmentTabPager.class).setup();
        pump();
        return controller.get();
    }

    @Test
    public void aTypeTenUserSeesItsTabsTheFloatingButtonAndTheRedPoint() throws Exception {
        MainFragmentTabPager tabs = openTabs();
        // The four tab visibilities follow the bar row: the third tab is gone because order is 0.
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.linelay1).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.linelay2).getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.linelay3).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.linelay4).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.red_point2).getVisibility());
        // The floating button lives in a window added through the window manager, not in the
        // activity. Every added view is searched for bt_multifunction showing the sub-account
        // name.
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        boolean floating = false;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            Button button = view.findViewById(R.id.bt_multifunction);
            floating |= button != null && "子账号一".contentEquals(button.getText());
        }
        assertTrue(floating);
    }

    @Test
    public void switchingTabsShowsOneFragmentAtATime() throws Exception {
        MainFragmentTabPager tabs = openTabs();
        tabs.findViewById(R.id.linelay4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in fl_content and not hidden count. After tapping the fourth
            // tab, exactly one should be shown.
            shown += fragment.getId() != R.id.fl_content || fragment.isHidden() ? 0 : 1;
        }
        assertEquals(1, shown);
        assertTrue(tabs.findViewById(R.id.tab_tv4).isSelected());
    }

    @Test
    public void theHomeTabShowsTheServedCardsAndIconsAndOpensAnIconsPage() throws Exception {
        MainFragmentTabPager tabs = openTabs();
        assertEquals("12", ((TextView) tabs.findViewById(R.id.tv_all_car_data_number)).getText().toString());
        assertEquals("已完成", ((TextView) tabs.findViewById(R.id.tv_accomplish_car_data_text)).getText().toString());
        GridView icons = tabs.findViewById(R.id.gv_fragment_home_icon);
        // Builds the first grid cell straight from the adapter to inspect its views and click it.
        View icon = icons.getAdapter().getView(0, null, icons);
        assertEquals("用车", ((TextView) icon.findViewById(R.id.tv_home_fragmen_icon_item_text)).getText().toString());
        // The spot is visible because icon/style marks car as redShot.
        assertEquals(View.VISIBLE, icon.findViewById(R.id.iv_home_fragmen_icon_item_spots).getVisibility());
        icons.performItemClick(icon, 0, 0);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(EldaBexWebActivity.class.getName(), page.getComponent().getClassName());
        String url = ((EldaBexWebBundleBean) page.getSerializableExtra("webkey")).getWeb_url();
        // The page URL starts with the server address, then /car.html, then ?tabIndex=1; more
        // parameters may follow.
        assertTrue(url, url.startsWith(server.url("/car.html").toString() + "?tabIndex=1"));
    }

    @Test
    public void theHomeTabFallsBackToTheCachedCardsWhenTheServerFails() throws Exception {
        // The first open loads the cards while the server answers normally, which leaves them
        // cached.
        openTabs();
        // After this, home requests fail, so the "12" on the second open can only come from the
        // cache.
        homeFails = true;
        MainFragmentTabPager tabs = openTabs();
        assertEquals("12", ((TextView) tabs.findViewById(R.id.tv_all_car_data_number)).getText().toString());
    }
}
