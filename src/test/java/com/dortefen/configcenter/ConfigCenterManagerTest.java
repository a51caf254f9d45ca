/*
 * Drives the config center singleton against a local MockWebServer under Robolectric. Each test
 * queues canned JSON replies and triggers a fetch. It then pumps the main looper until the
 * listener added in the @Before method has recorded the expected callback names. The tests check
 * four things: request signing, full and partial answers (including key deletion, seen both
 * through the manager and through ConfigCenterActivity), and the refetch limit for unusable data
 * and for server errors.
 */
package com.dortefen.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.configcenter.bean.ConfigBean.DataBean.ModulesBean;
import com.dortefen.configcenter.manager.ConfigCenterManager;
import com.dortefen.configcenter.manager.ConfigPreference;
import com.ralsario.enterprise.R;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The config center, pointed at a local server through its ConfigPreference, as the app sets it
 * up. Its HTTP client keeps the first host it is given, so one server serves the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCenterManagerTest {
    /**
     * Static, so the one server started in startServer serves every test. Its URL is handed to a
     * fresh preference before each test.
     */
    private static final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Runs before every test. It re-initialises the manager with an identical preference and adds
     * a listener that appends one name per callback, in order, so the tests can compare exact
     * sequences such as "[all, partial, partial]".
     */
    @Before
    public void pointAtLocalServer() {
        ConfigPreference preference = new ConfigPreference.Builder()
                .setContext(RuntimeEnvironment.getApplication())
                .setWebHost(server.url("/").toString())
                .setAppName("up_app_whole").setPlatform("up_common").setAppVersion("-1")
                .setEncryptId("1001").setSecretKey("YOUR_SECRET_KEY").build();
        ConfigCenterManager.getInstance().initConfigCenter(RuntimeEnvironment.getApplication(), preference);
        ConfigCenterManager.getInstance().addOnDataChangeListener(new ConfigCenterManager.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                events.add("change");
            }

            @Override
            public void onDataAllChange() {
                events.add("all");
            }

            @Override
            public void onDataPartialChange(List<ModulesBean> list) {
                events.add("partial");
            }

            @Override
            public void onDataError() {
                events.add("error");
            }
        });
    }

    /**
     * Builds a code-0 reply with one urlConfig module holding a single entry. In these tests,
     * action 1 gives an "all" callback and action 2 gives a "partial" one. Example: answer(2,
     * "appVersion", "2.10", 1) yields a partial answer that stores appVersion = 2.10.
     */
    private static String answer(int action, String key, String value, int status) {
        return "{\"code\":0,\"data\":{\"action\":" + action + ",\"currentVersion\":3,\"cityId\":\"-1\",\"modules\":[{\"moduleName\":"
                + "\"urlConfig\",\"moduleData\":[{\"key\":\"" + key + "\",\"value\":\"" + value + "\",\"status\":" + status + "}]}]}}";
    }

    /**
     * Sends cityid and version as -1. Each request the manager makes consumes one queued reply.
     */
    private void fetch() {
        Map<String, String> params = new HashMap<>();
        params.put("cityid", "-1");
        params.put("version", "-1");
        ConfigCenterManager.getInstance().fetchConfigData(params);
    }

    /**
     * The reply arrives asynchronously, so this polls up to 200 times with 30 ms sleeps (about 6
     * s), idling the main looper to run any posted callbacks. On timeout it returns quietly and
     * leaves the failure to the next assertion.
     */
    private void waitForEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aRequestIsSignedWithTheSha1OfTheSortedKeyIdAndTime() throws Exception {
        server.enqueue(new MockResponse().setBody(answer(0, "login", "x", 1)));
        fetch();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        // Rebuilds the signed text: encryptid, secretKey and time joined in that order with no
        // separators. The time is taken from the request itself, so the test never has to agree
        // with the app's clock.
        String signed = "encryptid=1001secretKey=YOUR_SECRET_KEYtime=" + url.queryParameter("time");
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signed.getBytes("UTF-8"))) {
            // Each byte becomes two upper-case hex digits, so the 20-byte SHA-1 gives the 40
            // characters compared with encryptRes.
            hex.append(String.format(Locale.US, "%02X", b));
        }
        assertEquals(hex.toString(), url.queryParameter("encryptRes"));
        assertEquals("up_app_whole", url.queryParameter("app"));
    }

    @Test
    public void aFullAnswerIsStoredAndAPartialOneWithStatusMinusOneDeletesTheKey() throws Exception {
        server.enqueue(new MockResponse().setBody(answer(1, "login", "http://127.0.0.1/login", 1)));
        fetch();
        waitForEvents(1);
        assertEquals("[all]", events.toString());
        assertEquals("http://127.0.0.1/login", ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "login"));
        ConfigCenterActivity screen = Robolectric.setupActivity(ConfigCenterActivity.class);
        TextView result = screen.findViewById(R.id.result);
        ((EditText) screen.findViewById(R.id.et_input)).setText("urlConfig,login");
        screen.findViewById(R.id.btn).performClick();
        assertEquals("http://127.0.0.1/login", result.getText().toString());
        ((EditText) screen.findViewById(R.id.et_input)).setText("urlConfig");
        screen.findViewById(R.id.btn).performClick();
        assertEquals("module,key", result.getText().toString());

        // A second, partial answer adds appVersion under the same module and produces a "partial"
        // callback.
        server.enqueue(new MockResponse().setBody(answer(2, "appVersion", "2.10", 1)));
        fetch();
        waitForEvents(2);
        assertEquals("2.10", ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "appVersion"));

        // Status -1 with an empty value removes login. The lookup afterwards may return either
        // null or an empty string, and both are accepted.
        server.enqueue(new MockResponse().setBody(answer(2, "login", "", -1)));
        fetch();
        waitForEvents(3);
        assertEquals("[all, partial, partial]", events.toString());
        String login = ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "login");
        assertTrue(login == null || login.isEmpty());
    }

    @Test
    public void dataFailingItsCheckIsAskedForAgainUpToTheRefetchLimit() throws Exception {
        // A limit of 1 allows one refetch, so the first fetch plus one retry gives before + 2
        // requests. Three replies are queued so that a third request, if made, would be answered
        // and counted.
        ConfigCenterManager.setMaxRefetchNum(1);
        // Strips the value field from the only entry, giving data that this test expects the
        // manager to refuse without any callback.
        String noValue = answer(2, "login", "x", 1).replace(",\"value\":\"x\"", "");
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody(noValue));
        }
        int before = server.getRequestCount();
        fetch();
        // A fixed wait rather than polling, because the test asserts that nothing more happens: no
        // third request and no callback of any kind, not even "error".
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, server.getRequestCount());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aFailingServerIsAskedAgainUpToTheRefetchLimitThenGivenUp() throws Exception {
        ConfigCenterManager.setMaxRefetchNum(1);
        // One 500 for the first request and one for the single retry allowed by the limit of 1.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        int before = server.getRequestCount();
        fetch();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS) != null);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS) != null);
        // Both requests have already been taken, so this wait only gives a third request or a
        // stray callback time to appear.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, server.getRequestCount());
        assertTrue(events.isEmpty());
    }
}
