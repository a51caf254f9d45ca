/*
 * Robolectric tests of the app's shared services: the HTTP client's common headers and request
 * signature, DownloadHub's callbacks, DialogManager's common dialog and ActivityStack's top
 * screen. These services are process-wide singletons, so the dialog test dismisses its dialogs at
 * the end. Asynchronous answers are awaited with waitFor, which runs the main looper between
 * polls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.ralsario.enterprise.debugtool.DeBugActivity;
import com.ralsario.lib.common.widget.BaseDialogFragment;
import com.ralsario.lib.common.widget.CommonDialog;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void requestsThroughTheAppClientAreSignedAndCarryTheCommonHeaders() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{}"));
            // The test uses the app's client rather than a plain OkHttpClient, because that client
            // adds the headers and signature checked below.
            OkHttpClient client = HttpClientProvider.instance.createClient();
            client.newCall(new Request.Builder().url(server.url("/check?city=1&a=x")).build()).execute().close();

            RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("eldabexEnterprise", recorded.getHeader("appCode"));
            assertEquals("android", recorded.getHeader("os"));
            HttpUrl url = recorded.getRequestUrl();
            // Rebuilds the signed text from the request as sent. It takes the URL's own a and city
            // plus requestId, time and version, which the client added, and the TreeMap sorts them
            // by name, for example a=x&city=1&requestId=…&time=…&version=v2.
            TreeMap<String, String> signed = new TreeMap<>();
            for (String name : new String[]{"a", "city", "requestId", "time", "version"}) {
                signed.put(name, url.queryParameter(name));
            }
            StringBuilder text = new StringBuilder();
            for (String name : signed.keySet()) {
                text.append(text.length() == 0 ? "" : "&").append(name).append('=').append(signed.get(name));
            }
            // The fixed suffix comes last, after the sorted pairs. The sign parameter stays out of
            // the text because it is not among the five names.
            text.append("&SIGN_KEY_PLACEHOLDER=205");
            assertEquals("v2", url.queryParameter("version"));
            // The expected sign is the MD5 hex of that whole text, compared with the sign the
            // client appended.
            assertEquals(Md5Utils.md5ToHexString(text.toString()), url.queryParameter("sign"));
        }
    }

    @Test
    public void downloadHubAnswersTheBodyOrTheFailureOnTheMainThread() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Queued answers are served in order, so the first send gets ok and the second gets a
            // 500.
            server.enqueue(new MockResponse().setBody("ok"));
            server.enqueue(new MockResponse().setResponseCode(500));
            final List<Object> answers = new ArrayList<>();
            ResponseCallback onBody = new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    answers.add(response);
                }
            };
            ErrorCallback onError = new ErrorCallback() {
                @Override
                public void onError(String message) {
                    answers.add("error: " + message);
                }
            };
            Map<Object, Object> params = new HashMap<>();
            params.put("y", "2");
            // The params map is added to the URL's existing query. The check below needs x=1 kept
            // first, then y=2, then at least one more parameter.
            DownloadHub.send(new HttpRequestBuilder().setUrl(server.url("/a?x=1").toString()).setParams(params).build(), onBody, onError);
            // The callbacks are posted to the main looper, and waitFor idles that looper so they
            // run before the checks.
            waitFor(answers, 1);
            String path = server.takeRequest().getPath();
            assertTrue(path, path.startsWith("/a?x=1&y=2&"));
            DownloadHub.send(new HttpRequestBuilder().setUrl(server.url("/b").toString()).build(), onBody, onError);
            waitFor(answers, 2);
            assertEquals("ok", answers.get(0));
            // A 500 goes to onError with the message HTTP 500 rather than to onResponse.
            assertEquals("error: HTTP 500", answers.get(1));
        }
    }

    /**
     * Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper each time. If the
     * count is never reached it returns quietly and leaves the asserts to fail.
     */
    static void waitFor(List<?> answers, int count) throws InterruptedException {
        for (int i = 0; i < 100 && answers.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCommonDialogShowsOnlyTheButtonsWithTextAndCallsThePressedOne() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final List<String> pressed = new ArrayList<>();
        // Only two button texts are given, so the dialog's third button has no text.
        DialogManager.getInstance().showCommonDialog(activity, "退出", "确定退出吗", "取消", "确定",
                new BaseDialogFragment.IButton01DialogListener() {
                    @Override
                    public void onButton01Clicked(String tag) {
                        pressed.add("cancel");
                    }
                }, new BaseDialogFragment.IButton02DialogListener() {
                    @Override
                    public void onButton02Clicked(String tag) {
                        pressed.add("sure");
                    }
                });
        // Runs the queued fragment transaction so the dialog and its view exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog dialog = (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("common");
        View root = dialog.getView();
        Button first = root.findViewById(ViewIds.button1);
        Button second = root.findViewById(ViewIds.button2);
        assertEquals("取消", first.getText().toString());
        assertEquals(View.VISIBLE, second.getVisibility());
        // With no third text, button3 and buttonDivider2 are hidden.
        assertEquals(View.GONE, root.findViewById(ViewIds.button3).getVisibility());
        assertEquals(View.GONE, root.findViewById(ViewIds.buttonDivider2).getVisibility());
        second.performClick();
        assertEquals("[sure]", pressed.toString());
        // Removes the dialog from the singleton so it does not outlive this test.
        DialogManager.getInstance().dismissAll();
    }

    @Test
    public void aScreenIsOnTopOfTheStackWhileItLives() {
        // setup() takes the activity through create, start and resume, by which point it must be
        // on top of the stack.
        ActivityController<DeBugActivity> controller = Robolectric.buildActivity(DeBugActivity.class).setup();
        assertTrue(ActivityStack.INSTANCE.getTopActivity() == controller.get());
        controller.destroy();
        // After destroy this screen must no longer be the top; a null top also passes.
        assertNotEquals(controller.get(), ActivityStack.INSTANCE.getTopActivity());
    }
}
