/*
 * Tests the login, password reset and logout screens after a real welcome screen run, which places
 * the login settings and login callback in `LocationCache`. Setup waits for those settings, points
 * their login and code URLs at a MockWebServer, and drains the activities the welcome screen
 * started, so each test reads only its own. Server replies are handled off the main thread, so
 * `pump` sleeps and idles repeatedly before the tests check toasts, the session or the next
 * screen.
 */
package shell.wuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.ralsario.enterprise.main.view.activity.MainFragmentTabPager;
import com.ralsario.enterprise.welcome.WelcomeActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import shell.wuba.com.login.view.BaseLoginActivity;
import shell.wuba.password.activity.ModifyPassWordActivity;
import shell.wuba.password.activity.ResetPassWordActivity;
import unnamed.LocationCache;
import unnamed.LogoutManager;
import unnamed.Md5Utils;
import unnamed.UserSession;
import unnamed.ViewIds;

/** The login screens, with the login settings and callback that the welcome screen sets. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit makes a new instance per test, so each test starts its own server and shuts it down
     * afterwards.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void startFromTheWelcomeScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start();
        UserSession.INSTANCE.clearUserInfo();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Polls up to 50 times at 100 ms of looper time. If the settings never appear, the next
        // line throws `NullPointerException`.
        for (int i = 0; i < 50 && LocationCache.INSTANCE.getLoginSettings() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Only the login and code URLs are redirected to the mock server; every other setting
        // keeps the welcome screen's value.
        LocationCache.INSTANCE.getLoginSettings().loginUrl = server.url("/login").toString();
        LocationCache.INSTANCE.getLoginSettings().getConfirmCode = server.url("/code").toString();
        // `getNextStartedActivity` removes each intent it returns, so this loop empties the queue.
        // After it, the first started activity a test reads is one it caused itself.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the welcome screen opened are not under test here
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * 20 rounds of a 50 ms sleep plus a looper idle, about 1 s, giving background replies time to
     * post their results.
     */
    private static void pump() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads the custom toast's `txt_msg` view rather than a plain toast text. It throws if no
     * toast was shown.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(ViewIds.txt_msg)).getText().toString();
    }

    /**
     * Fills both fields before returning, so the login button's enabled state already reflects the
     * inputs.
     */
    private BaseLoginActivity loginWith(String phone, String password) {
        BaseLoginActivity login = Robolectric.setupActivity(BaseLoginActivity.class);
        ((EditText) login.findViewById(ViewIds.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(ViewIds.et_login_password)).setText(password);
        return login;
    }

    @Test
    public void aGoodLoginStoresTheSessionAndOpensTheMainTabs() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":0,\"data\":{\"userId\":\"7\",\"token\":\"tk\",\"mobile\":\"13800000000\",\"userType\":10}}"));
        // The form must carry the plain phone number and the MD5 hex of the password, never the
        // password itself.
        BaseLoginActivity login = loginWith("13800000000", "secret1");
        Button button = login.findViewById(ViewIds.btn_login);
        assertTrue(button.isEnabled());
        button.performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String form = request.getBody().readUtf8();
        assertTrue(form.contains("phone=13800000000"));
        assertTrue(form.contains("password=" + Md5Utils.md5ToHexString("secret1")));
        pump();
        // After pumping, the token from the reply is in `UserSession`, and the login activity has
        // started the main tabs.
        assertEquals("tk", UserSession.INSTANCE.getToken());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainFragmentTabPager.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() throws Exception {
        // A reply with code 1 toasts the server's message and leaves the session token empty.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"message\":\"密码错误\"}"));
        loginWith("13800000000", "secret1").findViewById(ViewIds.btn_login).performClick();
        server.takeRequest(5, TimeUnit.SECONDS);
        pump();
        assertEquals("密码错误", toastText());
        assertEquals("", UserSession.INSTANCE.getToken());
    }

    @Test
    public void theLoginButtonStaysOffForATenDigitPhone() {
        // A 10-digit phone keeps the button disabled, while the 11-digit numbers in the other
        // tests enable it.
        BaseLoginActivity login = loginWith("1380000000", "secret1");
        assertFalse(login.findViewById(ViewIds.btn_login).isEnabled());
    }

    @Test
    public void resetStepOneChecksThePhoneBeforeAskingForACode() throws Exception {
        // A number starting with 2 fails the phone check, shows a toast and sends no request. A
        // valid number then sends a request whose path, once any further parameters and a slash
        // before ? are dropped, is /code?phone=13800000000.
        Activity reset = Robolectric.setupActivity(ResetPassWordActivity.class);
        EditText phone = reset.findViewById(ViewIds.user_phone).findViewById(ViewIds.text_content);
        phone.setText("23800000000");
        reset.findViewById(ViewIds.login_countdowntimer).performClick();
        assertEquals("手机号不符合规则，请检查后重新填写", toastText());
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        phone.setText("13800000000");
        reset.findViewById(ViewIds.login_countdowntimer).performClick();
        assertEquals("/code?phone=13800000000", server.takeRequest(5, TimeUnit.SECONDS).getPath().replaceAll("&.*", "")
                .replace("/code/?", "/code?"));
    }

    @Test
    public void withoutLoginSettingsRegisterOpensNothingAndTheResetAsksForNoCode() {
        // With the settings set to null, register starts nothing, and reset shows the
        // network-failure toast without sending any request.
        LocationCache.INSTANCE.setLoginSettings(null);
        BaseLoginActivity login = Robolectric.setupActivity(BaseLoginActivity.class);
        login.findViewById(ViewIds.tv_register).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());

        Activity reset = Robolectric.setupActivity(ResetPassWordActivity.class);
        ((EditText) reset.findViewById(ViewIds.user_phone).findViewById(ViewIds.text_content)).setText("13800000000");
        reset.findViewById(ViewIds.login_countdowntimer).performClick();
        assertEquals("请求失败，请检查您的网络设置", toastText());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void resetStepTwoRefusesMismatchedOrShortPasswords() {
        // Step two is opened with phone and token extras. Mismatched passwords and matching
        // three-character passwords each show their own toast.
        Intent intent = new Intent(app, ModifyPassWordActivity.class).putExtra("phone", "13800000000").putExtra("token", "r");
        Activity modify = Robolectric.buildActivity(ModifyPassWordActivity.class, intent).setup().get();
        EditText first = modify.findViewById(ViewIds.new_password).findViewById(ViewIds.text_content);
        EditText second = modify.findViewById(ViewIds.re_password).findViewById(ViewIds.text_content);
        first.setText("abcdef");
        second.setText("abcdeg");
        modify.findViewById(ViewIds.btn_sure).performClick();
        assertEquals("两次输入的密码不一致,请重新输入", toastText());
        first.setText("abc");
        second.setText("abc");
        modify.findViewById(ViewIds.btn_sure).performClick();
        assertEquals("密码不能小于6位，请重新输入", toastText());
    }

    @Test
    public void logoutUnbindsTheAliasAndForgetsTheUser() {
        // Calls the login callback directly with a good reply, which binds userId 7 as the push
        // alias. Logout must then clear the alias and the token and start the login screen.
        LocationCache.INSTANCE.getLoginCallback().onUserInfo(
                "{\"code\":0,\"data\":{\"userId\":\"7\",\"token\":\"tk\",\"userType\":10}}");
        assertEquals("7", PushManager.getInstance().getAlias());
        LogoutManager.INSTANCE.logout();
        assertNull(PushManager.getInstance().getAlias());
        assertEquals("", UserSession.INSTANCE.getToken());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
