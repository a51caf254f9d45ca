/*
 * These Robolectric tests drive the Weex SDK layer end to end. They cover bundle unpacking and
 * update downloads against a MockWebServer, jump routing, page rendering, the registered modules
 * and the title component. Network work finishes off the test thread, so tests poll with
 * pumpUntil, which also idles the main looper so posted callbacks run. Module calls answer through
 * the shared recorder, and tests read its answers list by index in call order. JUnit builds a
 * fresh instance for each test method, so every test starts with an empty list.
 */
package com.eldabex.weex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldabex.weex.sdk.component.EldaBexTitleComponent;
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean;
import com.eldabex.weex.sdk.ui.SyWxActivity;
import com.eldabex.weex.sdk.utils.SyWxNavSetterUtil;
import com.ralsario.enterprise.R;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.WXSDKEngine;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.wuba.photolib.Control.PhotoPickActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.Md5Utils;

@RunWith(RobolectricTestRunner.class)
public class WeexTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every value a module passes back, in arrival order. An extra or missing callback
     * shifts every later index that a test reads.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Records single and keep-alive answers the same way, so the tests never distinguish which one
     * a module used.
     */
    private final JSCallback recorder = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    };

    /**
     * The router file that an update merge writes under the external files directory. The merge
     * test reads its text to confirm the stored jsVersion.
     */
    private File router() {
        return new File(app.getExternalFilesDir("/SyWeex"), "weex/router.txt");
    }

    /**
     * Polls the condition up to 200 times with a 25 ms sleep each time, about five seconds in all.
     * After each sleep it idles the main looper so results posted from background threads are
     * delivered. On timeout it returns quietly, and the assertions that follow are what fail.
     */
    private static void pumpUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !isDone(done); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A thrown exception counts as not done, so a condition may read files or state that is not
     * ready yet.
     */
    private static boolean isDone(java.util.concurrent.Callable<Boolean> done) {
        try {
            return done.call();
        } catch (Exception e) {
            return false; // the bundles are being written
        }
    }

    /**
     * Builds an in-memory zip of a minimal bundle set: a router.txt whose jsVersion is the
     * argument, plus the account2.js script. The router maps accountCenter to account2.js and
     * lists that file as a valid path. With jsVersion 2 the router text contains "jsVersion":2,
     * which the merge test looks for after the update.
     */
    private static byte[] bundleZip(int jsVersion) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("weex/router.txt"));
            zip.write(("{\"jsVersion\":" + jsVersion + ",\"path\":{\"accountCenter\":\"account2.js\"},"
                    + "\"validaPathList\":[{\"url\":\"account2.js\"}]}").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("weex/account2.js"));
            zip.write("module.exports = {};".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * Builds the server's update answer, naming an incremental package and a full package, each
     * with its MD5 string. The flag values are fixed; only the two URLs and two digests change per
     * test.
     */
    private static String updateAnswer(String incrementalUrl, String incrementalMd5, String url, String md5) {
        return "{\"code\":0,\"data\":{\"isImmediateExecution\":2,\"isIncrementalPackage\":1,"
                + "\"jsIncrementalDownloadUrl\":\"" + incrementalUrl + "\",\"jsIncrementalMd5\":\"" + incrementalMd5 + "\","
                + "\"jsAllDownloadUrl\":\"" + url + "\",\"jsAllMd5\":\"" + md5 + "\",\"jsAllVersion\":\"2\"}}";
    }

    /**
     * Starts the update check from a fresh activity, pointing it at the mock server's /weex path
     * with a version parameter of 2.3.0.
     */
    private void startUpdate(MockWebServer server) throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Map<String, String> params = new HashMap<>();
        params.put("version", "2.3.0");
        SyWeexSDKEngine.registerUpdate(activity, server.url("/weex").toString(), params, false);
    }

    @Test
    public void theFirstStartUnpacksTheShippedBundles() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // A bare success answer with no data, so no download follows; this test only needs the
            // check request to have been made.
            server.enqueue(new MockResponse().setBody("{\"code\":0}"));
            startUpdate(server);
            // The assertions below rely on the shipped bundles being unpacked by the time the
            // check request reaches the server.
            pumpUntil(() -> server.getRequestCount() > 0);
            assertEquals("accountCenter.js", SyWeexSDKEngine.getZipRouterPath("accountCenter"));
            assertTrue(new File(SyWeexSDKEngine.getZipRouterPathSdCardFile("signUp")).isFile());
            // The check carries jsVersion=1 in its query, the version in place before any update.
            assertTrue(server.takeRequest().getPath().contains("jsVersion=1"));
        }
    }

    @Test
    public void anIncrementalPackageWithABadMd5IsRefusedAndTheFullPackageMerged() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            byte[] zip = bundleZip(2);
            // Only the full-package digest is computed from the served bytes. The incremental
            // digest given cannot match them, so the incremental download has to be refused.
            server.enqueue(new MockResponse().setBody(updateAnswer(server.url("/inc.zip").toString(), "0000",
                    server.url("/all.zip").toString(), Md5Utils.md5ToHexString(zip, false))));
            // The queue serves responses in order: the update answer, then the same zip for the
            // incremental URL, then again for the full URL.
            server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
            server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
            startUpdate(server);
            // Waits for all three requests and for accountCenter to route to account2.js. The
            // shipped router maps it to accountCenter.js instead, so the change shows the full
            // package was merged.
            pumpUntil(() -> server.getRequestCount() >= 3 && "account2.js".equals(SyWeexSDKEngine.getZipRouterPath("accountCenter")));
            assertEquals("account2.js", SyWeexSDKEngine.getZipRouterPath("accountCenter"));
            // The merged router on disk now carries version 2.
            assertTrue(new String(Files.readAllBytes(router().toPath()), StandardCharsets.UTF_8).contains("\"jsVersion\":2"));
        }
    }

    @Test
    public void aJumpOpensTheWeexPageTheRoutedPageOrTheWebPage() {
        // One bean is reused across four jump types; the url stays set while the type and key
        // change.
        SyWxSetterBean bean = new SyWxSetterBean();
        bean.setUrl("http://127.0.0.1/page.js");
        bean.setType(1);
        // Type 1 opens SyWxActivity and passes the type on under the weex_url_tpye extra.
        assertTrue(SyWxNavSetterUtil.syweexjump(app, bean));
        Intent weex = shadowOf(app).getNextStartedActivity();
        assertEquals(SyWxActivity.class.getName(), weex.getComponent().getClassName());
        assertEquals(1, weex.getIntExtra("weex_url_tpye", 0));

        // Type 2 looks up a routed page by key. With a key that no router names, the activity
        // still starts with extra type 1, so the page falls back to loading the url.
        bean.setType(2);
        bean.setKey("nothingRouted");
        assertTrue(SyWxNavSetterUtil.syweexjump(app, bean));
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("weex_url_tpye", 0));

        // Type 3 opens a web page; the url travels as the url query parameter of the intent data.
        bean.setType(3);
        assertTrue(SyWxNavSetterUtil.syweexjump(app, bean));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("http://127.0.0.1/page.js", web.getData().getQueryParameter("url"));

        // An unknown type starts nothing and returns false.
        bean.setType(4);
        assertFalse(SyWxNavSetterUtil.syweexjump(app, bean));
    }

    @Test
    public void aPageFromAFileIsRenderedAndAMissingOneShowsTheRetryView() throws Exception {
        // Writes the bundle into the app's files directory and opens it with type 2 as a plain
        // local path.
        File bundle = new File(app.getFilesDir(), "page.js");
        Files.write(bundle.toPath(), "module.exports = {};".getBytes(StandardCharsets.UTF_8));
        Activity page = Robolectric.buildActivity(SyWxActivity.class, new Intent(app, SyWxActivity.class)
                .putExtra("weex_url", bundle.getPath()).putExtra("weex_url_tpye", 2)).setup().get();
        FrameLayout container = page.findViewById(R.id.container);
        // The rendered view is the container's last child, and its tag holds the script source
        // that was loaded.
        assertEquals("module.exports = {};", container.getChildAt(container.getChildCount() - 1).getTag());

        // A file URL that does not exist, opened with type 1.
        Activity missing = Robolectric.buildActivity(SyWxActivity.class, new Intent(app, SyWxActivity.class)
                .putExtra("weex_url", "file:///nowhere/page.js").putExtra("weex_url_tpye", 1)).setup().get();
        // Failing to load puts the retry view, which contains tv_back, inside the container.
        assertTrue(((FrameLayout) missing.findViewById(R.id.container)).findViewById(R.id.tv_back) != null);
    }

    @Test
    public void aPageArrivingAfterItsScreenClosedIsNotShown() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Delays the response headers by 300 ms so the page's request is still in flight when
            // the activity is destroyed.
            server.enqueue(new MockResponse().setBody("module.exports = {};").setHeadersDelay(300, TimeUnit.MILLISECONDS));
            ActivityController<SyWxActivity> page = Robolectric.buildActivity(SyWxActivity.class, new Intent(app, SyWxActivity.class)
                    .putExtra("weex_url", server.url("/page.js").toString()).putExtra("weex_url_tpye", 1)).setup();
            FrameLayout container = page.get().findViewById(R.id.container);
            // The child count before any page arrives; the final assertion compares against it.
            int shown = container.getChildCount();
            page.pause().stop().destroy();
            // Blocks until the request reaches the server, so the response can only be sent after
            // the screen is gone.
            server.takeRequest();
            // One second covers the 300 ms delay. Idling then runs anything posted, and an
            // unchanged count shows nothing was added to the closed screen.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown, container.getChildCount());
        }
    }

    /**
     * Creates the module from its registered name, as the engine would, and binds it to an
     * instance over a new activity.
     */
    private WXModule module(String name) throws Exception {
        WXModule module = WXSDKEngine.getModuleClass(name).newInstance();
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.setupActivity(Activity.class));
        return module;
    }

    @Test
    public void theModulesAnswerThePageAsTheEngineCallsThem() throws Exception {
        ((com.ralsario.enterprise.weex.module.AppInfoModule) module("AppInfoModule")).getAppInfo(recorder);
        // Answer 0 comes from the app info call.
        Map appInfo = (Map) answers.get(0);
        assertEquals("success", appInfo.get("result"));

        ((com.ralsario.enterprise.weex.module.PayModule) module("PayModule"))
                .invokePaySdk(recorder, "wx", "ralsario://paysdk?type=wx&orderinfo=[]", "wx-app");
        // Answer 1: a pay call on the wx channel reports failed, with code "-2" in its data.
        Map pay = (Map) answers.get(1);
        assertEquals("failed", pay.get("result"));
        assertEquals("-2", ((Map) pay.get("data")).get("code"));

        com.ralsario.enterprise.weex.module.DialPhoneModule dial =
                (com.ralsario.enterprise.weex.module.DialPhoneModule) module("DialPhoneModule");
        // The first dial starts a tel: intent and gives answer 2.
        dial.dialPhone("10086", recorder);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:10086", call.getDataString());
        // With checkActivities(true), Robolectric throws when a started intent has no matching
        // activity. The second dial therefore fails, and the module answers failed at index 3.
        shadowOf(app).checkActivities(true);
        dial.dialPhone("10086", recorder);
        assertEquals("failed", ((Map) answers.get(3)).get("result"));

        ((com.ralsario.enterprise.weex.module.ModalModule) module("ModalModule")).loading(new HashMap<String, Boolean>(), recorder);
        // Loading with empty options gives answer 4, success.
        assertEquals("success", ((Map) answers.get(4)).get("result"));
    }

    @Test
    public void thePhotoDialogShowsItsRowsAndAnswersTheKeptCopyOfThePickedImage() throws Exception {
        WXModule photo = module("PhotoModule");
        // PhotoModule is given an instance over a FragmentActivity, replacing the plain-activity
        // instance from module().
        photo.mWXSDKInstance = new WXSDKInstance(Robolectric.setupActivity(FragmentActivity.class));
        ((com.ralsario.enterprise.weex.module.PhotoModule) photo).takePhoto(recorder);
        // takePhoto shows a dialog with two rows, and each row's first child is its label.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View take = dialog.findViewById(R.id.dialog_photo_takephoto_layout);
        View choose = dialog.findViewById(R.id.dialog_photo_choosephoto_layout);
        assertEquals("拍照", ((TextView) ((ViewGroup) take).getChildAt(0)).getText().toString());
        assertEquals("从相册选择", ((TextView) ((ViewGroup) choose).getChildAt(0)).getText().toString());
        // Choosing the album row starts PhotoPickActivity through the application.
        choose.performClick();

        byte[] picture = {1, 2, 3, 4};
        File image = new File(app.getCacheDir(), "photo.jpg");
        Files.write(image.toPath(), picture);
        // Builds the picker from that intent. Its own next started activity is the gallery
        // request, which is answered with a file Uri for the cached image.
        Activity picker = Robolectric.buildActivity(PhotoPickActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
        Map answer = (Map) answers.get(0);
        assertEquals("success", answer.get("result"));
        Uri url = Uri.parse((String) ((Map) answer.get("data")).get("url"));
        // The answered URL points at a pick_ file under photolib_uploads rather than the cache
        // file. The byte comparison shows the kept copy matches the picked image.
        assertTrue(url.getPath(), url.getPath().contains("/photolib_uploads/pick_"));
        assertArrayEquals(picture, Files.readAllBytes(new File(url.getPath()).toPath()));
    }

    @Test
    public void theTitleComponentShowsItsTextsAndReportsTaps() throws Exception {
        WXSDKInstance instance = new WXSDKInstance(Robolectric.setupActivity(Activity.class));
        // Built directly with null parent and component data, without going through the engine.
        EldaBexTitleComponent title = new EldaBexTitleComponent(instance, null, null);
        View host = title.getHostView();
        // Sets the texts through the component's own setters, named as they are.
        title.setTitltViewString("订单");
        title.setLeftTitleString("返回");
        assertEquals("订单", ((TextView) host.findViewById(R.id.tv_component_title_text)).getText().toString());
        assertEquals("返回", ((TextView) host.findViewById(R.id.tv_component_title_left)).getText().toString());
        host.findViewById(R.id.tv_component_title_text).performClick();
        host.findViewById(R.id.tv_component_title_left).performClick();
        // Each tap fires one event, in tap order: the title tap, then the left tap.
        assertEquals("[onTitleClick, onTitleLeftClick]", instance.getFiredEvents().toString());
    }
}
