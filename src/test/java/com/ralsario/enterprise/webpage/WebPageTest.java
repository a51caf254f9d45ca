/*
 * Exercises the web page screen under Robolectric, with a logged-in user already stored in shared
 * preferences and in the cookie helper. Each test opens a page, either through the jump router or
 * from a deep-link intent, and then drives the page's web manager and JavaScript interfaces. It
 * checks the result by reading back the URL the WebView last loaded. Bridge replies reach the
 * WebView through tasks posted to the main looper, so `lastUrl` idles that looper before it reads.
 * The tests cover token and cookie injection, the user-data and finish commands, dialing, host
 * checks, map intents, right-button input, plugin callbacks and the file chooser.
 */
package com.ralsario.enterprise.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cordova.webmanager.CDWebViewManager;
import com.cordova.webview.CDWebView;
import com.ralsario.enterprise.R;
import com.ralsario.enterprise.bean.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.wuba.photolib.Control.PhotoPickActivity;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.CookieHelper;
import unnamed.JumpRouter;
import unnamed.SpUtils;
import unnamed.UserSession;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private Application app;

    /**
     * Runs before every test so each page opens as a logged-in user. The stored JSON carries
     * userId 7 and token tk, which the bridge and URL assertions below expect. The cookie helper
     * gets the same token and mobile, so the page's cookies match the session.
     */
    @Before
    public void storeSession() {
        app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "saveUserInfo", "{\"userId\":\"7\",\"token\":\"tk\",\"mobile\":\"13800000000\",\"userType\":10}");
        CookieHelper.getInstance().setCredentials("tk", "13800000000");
    }

    /**
     * Goes through the jump router rather than building the intent by hand, so each test also
     * covers the router's choice of activity and extras. It takes the intent the router started
     * from the application shadow and builds the activity from it with setup. It then idles the
     * main looper so the first page load has run before the controller is returned.
     */
    private ActivityController<EldaBexWebActivity> open(String url) {
        JumpRouter.getInstance().jump(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<EldaBexWebActivity> controller = Robolectric.buildActivity(EldaBexWebActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The cast gives the tests this package's `WebManager`, reached through the fragment held by
     * the activity.
     */
    private static WebManager manager(EldaBexWebActivity activity) {
        return (WebManager) activity.baseWebFragment.webManager;
    }

    /**
     * Idles first so that any `loadUrl` posted to the main looper has run; otherwise the shadow
     * would still report the previous URL.
     */
    private static String lastUrl(EldaBexWebActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) manager(activity).getWebView()).getLastLoadedUrl();
    }

    @Test
    public void aPageOpensWithTheTokenAndTheCookiesOfItsDomain() {
        // The loaded URL keeps the page's own tab=1 and gains token=tk and from=android. The path
        // stays /orders.html, so the extra parameters are merged into the query and not appended
        // to the path.
        EldaBexWebActivity page = open("http://127.0.0.1:8080/orders.html?tab=1").get();
        Uri loaded = Uri.parse(lastUrl(page));
        assertEquals("/orders.html", loaded.getPath());
        assertEquals("tk", loaded.getQueryParameter("token"));
        assertEquals("android", loaded.getQueryParameter("from"));
        assertEquals("1", loaded.getQueryParameter("tab"));
        // The cookie store is read for the opened page's origin, so the token cookie must be set
        // for that domain.
        String cookies = CookieManager.getInstance().getCookie("http://127.0.0.1:8080/");
        assertTrue(cookies, cookies.contains("token=tk"));
    }

    @Test
    public void thePagesBridgeAnswersTheUserIdAndFinishClosesTheScreen() {
        EldaBexWebActivity page = open("http://127.0.0.1:8080/a.html").get();
        manager(page).overUrl("eldabex://getUserId", false);
        assertEquals("javascript:getUserId('7')", lastUrl(page));
        manager(page).overUrl("eldabex://finish", false);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCallToStaffDialsWithThePhonePermission() {
        EldaBexWebActivity page = open("http://127.0.0.1:8080/a.html").get();
        // The permission is granted before the call so the dial path is taken. The interface is
        // fetched by the name "nagetive", the name under which it is registered on the WebView.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        NagetiveJavascriptInterface nagetive = (NagetiveJavascriptInterface)
                shadowOf((WebView) manager(page).getWebView()).getJavascriptInterface("nagetive");
        nagetive.call58Staff("10010");
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the activity's shadow, since the activity starts the intent. `ACTION_DIAL`
        // with tel:10010 hands the number to the dialer rather than calling it.
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:10010", call.getDataString());
    }

    @Test
    public void aDeepLinkOpensOnlyAPageOfTheAppsHostWithItsUrlDecodedOnce() throws Exception {
        // `host_url` decides which origin counts as the app's own, and deep links to any other
        // origin are refused.
        SpUtils.putString(app, "host_url", "http://127.0.0.1:8080");
        String link = "eldabex://weex:8888/openWebview?url=";
        // The page URL is percent-encoded once more inside the link, so its %2B arrives as %252B.
        // One decode gives back sum=1%2B1. The loaded URL must start with exactly that, which
        // proves the activity decodes only once and does not turn it into 1+1.
        EldaBexWebActivity page = Robolectric.buildActivity(EldaBexWebActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(link + URLEncoder.encode("http://127.0.0.1:8080/a.html?sum=1%2B1", "UTF-8")))).setup().get();
        // The & right after the original query shows the token parameters are appended after the
        // page's own ones.
        assertTrue(lastUrl(page), lastUrl(page).startsWith("http://127.0.0.1:8080/a.html?sum=1%2B1&"));
        // Two links are refused: one naming another host, and one whose url parameter is empty.
        // Only `create` is run, and the activity must already be finishing by then.
        for (String other : new String[]{link + URLEncoder.encode("http://other.example/a.html", "UTF-8"), link}) {
            ActivityController<EldaBexWebActivity> controller = Robolectric.buildActivity(EldaBexWebActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(other)));
            controller.create();
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void onlyAPageOfTheAppsHostGetsTheUserInfoAsOneQuotedString() {
        SpUtils.putString(app, "host_url", "http://127.0.0.1:8080");
        // The sub-user name holds an apostrophe, so the answer has to survive quoting inside a
        // `javascript:` URL.
        UserSession.INSTANCE.setUserInfo(JSON.parseObject("{\"userId\":\"7\",\"token\":\"tk\",\"subUserName\":\"O'Neil\"}", UserInfoBean.class));
        EldaBexWebActivity page = open("http://127.0.0.1:8080/a.html").get();
        manager(page).overUrl("eldabex://getUserInfo", false);
        String answer = lastUrl(page);
        // The expected form is `getUserInfo("{\"...}")`: the JSON is passed as one double-quoted
        // string with its inner quotes escaped and the apostrophe left as is. It is not passed as
        // an object literal.
        assertTrue(answer, answer.startsWith("javascript:getUserInfo(\"{\\\"") && answer.endsWith("}\")"));
        assertTrue(answer, answer.contains("\\\"subUserName\\\":\\\"O'Neil\\\""));
        // The same answer must come from the "eldabex" JavaScript interface. Loading the host page
        // first resets the last loaded URL, so the equality proves the bridge itself loaded the
        // answer again.
        EldaBexJavascriptInterface bridge = (EldaBexJavascriptInterface)
                shadowOf((WebView) manager(page).getWebView()).getJavascriptInterface("eldabex");
        manager(page).getWebView().loadUrl("http://127.0.0.1:8080/a.html");
        bridge.getUserInfo();
        assertEquals(answer, lastUrl(page));

        // Port 9090 is a different origin from `host_url`, so `getUserInfo` must load nothing and
        // the last URL stays the one shown after opening.
        EldaBexWebActivity other = open("http://127.0.0.1:9090/a.html").get();
        String shown = lastUrl(other);
        manager(other).overUrl("eldabex://getUserInfo", false);
        assertEquals(shown, lastUrl(other));
    }

    @Test
    public void aMapLinkOpensTheInstalledMapApp() {
        EldaBexWebActivity page = open("http://127.0.0.1:8080/a.html").get();
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baiduMap);
        manager(page).overUrl("intent://map/marker?location=39.9,116.4&title=A#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", false);
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        assertEquals("bdapp", map.getScheme());
    }

    @Test
    public void rightButtonsThatAreNoListOrHaveABadColourDoNotStopThePage() {
        EldaBexWebActivity page = open("http://127.0.0.1:8080/a.html").get();
        // Call 4 passes `rightbuttons` as a string instead of a list, and call 5 passes a list
        // with an unparsable colour. Neither may stop the page, and the second must still add its
        // titled button, which shows up as the last child of `rlLeft` after the looper runs.
        manager(page).execPlugin("CD58UtilsPlugin", "setRightButtons", "4", "[{\"rightbuttons\":\"none\"}]");
        manager(page).execPlugin("CD58UtilsPlugin", "setRightButtons", "5", "[{\"rightbuttons\":[{\"title\":\"编辑\",\"color\":\"#zz\"}]}]");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup buttons = page.findViewById(R.id.rlLeft);
        assertEquals("编辑", ((TextView) buttons.getChildAt(buttons.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void aPluginCallReachesTheManagerAndAnUnknownOneAnswersTheError() {
        EldaBexWebActivity page = open("http://127.0.0.1:8080/a.html").get();
        CDWebViewManager manager = manager(page);
        // `execPlugin` returns true for a known plugin. The `utilCall` arguments are a JSON array
        // holding a key and a JSON string of options. For yp_toast, the custom toast's `txt_msg`
        // shows the title, and callback 1 is answered with success and an empty object.
        assertTrue(manager.execPlugin("CD58UtilsPlugin", "utilCall", "1", "[\"yp_toast\",\"{\\\"title\\\":\\\"已保存\\\"}\"]"));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) toast.getView().findViewById(ViewIds.txt_msg)).getText().toString());
        assertEquals("javascript:cordova.callbackFromNative('1',true,{})", lastUrl(page));

        // An unknown key (id 2) and an empty argument list (id 3) each still answer their
        // callback, with false, so the page gets an error reply.
        manager.execPlugin("CD58UtilsPlugin", "utilCall", "2", "[\"noSuchKey\",\"{}\"]");
        assertTrue(lastUrl(page).startsWith("javascript:cordova.callbackFromNative('2',false,"));
        manager.execPlugin("CD58UtilsPlugin", "utilCall", "3", "[]");
        assertTrue(lastUrl(page).startsWith("javascript:cordova.callbackFromNative('3',false,"));
    }

    @Test
    public void theFileChooserAnswersThePickedImageOrNothing() throws Exception {
        EldaBexWebActivity page = open("http://127.0.0.1:8080/a.html").get();
        CDWebView webView = manager(page).getWebView();
        final List<Uri[]> answers = new ArrayList<>();
        // Records every value the chooser returns, in order, so the first (picked) and second
        // (cancelled) runs can be checked separately.
        ValueCallback<Uri[]> upload = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        };
        // Calls the chrome client's `onShowFileChooser` directly with null params. It must start
        // `PhotoPickActivity`.
        shadowOf((WebView) webView).getWebChromeClient().onShowFileChooser(webView, upload, null);
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        // A real three-byte file in the cache dir gives the picker a file: Uri to return.
        File image = new File(app.getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The picker itself starts another activity. Answering that activity with `RESULT_OK` and
        // the file Uri must deliver a one-element array with scheme file to the callback.
        ActivityController<PhotoPickActivity> picker = Robolectric.buildActivity(PhotoPickActivity.class, pick).setup();
        shadowOf(picker.get()).receiveResult(shadowOf(picker.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        assertEquals(1, answers.get(0).length);
        assertEquals("file", answers.get(0)[0].getScheme());

        // A second run that is cancelled with no data must still call the callback, with null. The
        // WebView expects every chooser request to be answered.
        shadowOf((WebView) webView).getWebChromeClient().onShowFileChooser(webView, upload, null);
        pick = shadowOf(page).getNextStartedActivity();
        picker = Robolectric.buildActivity(PhotoPickActivity.class, pick).setup();
        shadowOf(picker.get()).receiveResult(shadowOf(picker.get()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(answers.get(1));
    }
}
