/*
 * Drives the welcome screen against a MockWebServer whose URL is stored as `host_url`, so its
 * version check consumes the queued responses in order. Each test queues a check reply, optionally
 * stores a session, builds the activity and then polls. The helpers `nextScreen` and
 * `updateDialog` alternately advance the main looper's clock and sleep, because the check
 * completes off the main thread. The tests cover routing to login or to the main tabs, the choose
 * and forced update dialogs, and a download whose saved file must be complete.
 */
package com.ralsario.enterprise.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsario.enterprise.main.view.activity.MainFragmentTabPager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import shell.wuba.com.login.view.BaseLoginActivity;
import unnamed.Md5Utils;
import unnamed.SpUtils;
import unnamed.UserSession;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, started in `setUp`
     * and shut down in `tearDown`.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start();
        SpUtils.putString(app, "host_url", server.url("/").toString());
        // Clearing the session makes the user new unless a test calls `storeSession`.
        UserSession.INSTANCE.clearUserInfo();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void storeSession() {
        SpUtils.putString(app, "saveUserInfo", "{\"userId\":\"7\",\"token\":\"t\",\"userType\":10}");
    }

    /**
     * Builds a check reply with code 0 and the given type. Going by what the tests assert, 0 leads
     * straight on, 1 offers an update that can be put off, and 2 forces one.
     */
    private static String check(int type) {
        return "{\"code\":0,\"data\":{\"type\":" + type + ",\"title\":\"发现新版本\",\"content\":\"修复了问题\","
                + "\"url\":\"http://127.0.0.1:1/a.apk\",\"newVer\":\"2.4.0\"}}";
    }

    /**
     * Polls up to 50 times, each round advancing the looper clock 200 ms and sleeping 50 ms for
     * background threads, so about 10 s of simulated time in all. It returns null if nothing was
     * started, which makes the caller's `getComponent` throw.
     */
    private Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Polls the same way, stopping as soon as any dialog exists. It returns null on timeout.
     */
    private Dialog updateDialog() throws InterruptedException {
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewUserEndsOnTheLoginScreenWhenTheCheckFails() throws Exception {
        // A 500 reply makes the check fail. With no stored session, the screen still moves on to
        // login.
        server.enqueue(new MockResponse().setResponseCode(500));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(BaseLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aStoredSessionOpensTheMainTabs() throws Exception {
        storeSession();
        server.enqueue(new MockResponse().setBody(check(0)));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainFragmentTabPager.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aChooseUpdateShowsItsTextsAndLaterGoesOn() throws Exception {
        storeSession();
        server.enqueue(new MockResponse().setBody(check(1)));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = updateDialog();
        assertNotNull(dialog);
        assertEquals("发现新版本", ((TextView) dialog.findViewById(ViewIds.tv_title)).getText().toString());
        assertEquals("修复了问题", ((TextView) dialog.findViewById(ViewIds.tv_content)).getText().toString());
        assertEquals("现在升级", ((TextView) dialog.findViewById(ViewIds.btn_sure)).getText().toString());
        TextView later = dialog.findViewById(ViewIds.btn_cancel);
        assertEquals("以后再说", later.getText().toString());
        // Tapping the "later" button must dismiss the offer and continue to the main tabs.
        later.performClick();
        assertEquals(MainFragmentTabPager.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aChosenUpdateHandsTheWholeCheckedApkToTheInstaller() throws Exception {
        storeSession();
        // 100,000 bytes from a seeded Random give a reproducible APK. The check reply carries
        // their MD5 and a server URL, and the second queued response serves those bytes.
        byte[] apk = new byte[100_000];
        new java.util.Random(1).nextBytes(apk);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"type\":1,\"url\":\"" + server.url("/a.apk")
                + "\",\"newVer\":\"2.4.0\",\"apkMd5\":\"" + Md5Utils.md5ToHexString(apk, false) + "\"}}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        updateDialog().findViewById(ViewIds.btn_sure).performClick();
        // The main tabs are started first and the install intent after them, so the two are read
        // in that order. The saved file's length must equal the full 100,000 bytes.
        assertEquals(MainFragmentTabPager.class.getName(), nextScreen().getComponent().getClassName());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.length, new File(app.getExternalCacheDir(), "update_2.4.0.apk").length());
    }

    @Test
    public void aForcedUpdateOffersNoWayToPutItOff() throws Exception {
        // A forced update with no session hides the whole cancel row and gives the confirm button
        // a different text.
        server.enqueue(new MockResponse().setBody(check(2)));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(ViewIds.lineLay_cancel).getVisibility());
        assertEquals("升级", ((TextView) dialog.findViewById(ViewIds.btn_sure)).getText().toString());
    }
}
