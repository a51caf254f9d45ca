package com.ralsario.platform.logcollector.androidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import com.ralsario.lib.common.util.logcontent.CommonLogContentType;
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.consts.GlobalConsts;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.exception.LogCollectorSDKException;
import com.ralsario.platform.logcollector.androidsdk.handler.LogFileManger;
import com.ralsario.platform.logcollector.androidsdk.schedule.CheckAlarmReceiver;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

/** The collector is started once per process by MyApplication, as in the app. */
@RunWith(RobolectricTestRunner.class)
public class LogCollectorTest {

    /** Waits up to 3 s for the file to hold the text; fails the test otherwise. */
    public static String waitForLine(File file, String part) throws Exception {
        for (int i = 0; i < 100; i++) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (text.contains(part)) {
                return text;
            }
            Thread.sleep(30);
        }
        fail("no line with " + part + " in " + file);
        return null;
    }

    @Test
    public void aClickIsWrittenOnceAsOneLineOfTheLogFile() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("page_name", "login");
        CommonLogContentUtils.INSTANCE.addLogNative(RuntimeEnvironment.getApplication(), CommonLogContentType.CLICK_LOGIN, params);
        CommonLogContentUtils.INSTANCE.addLogNative(RuntimeEnvironment.getApplication(), CommonLogContentType.CLICK_LOGIN, params);
        params.put("page_name", "login_again");
        CommonLogContentUtils.INSTANCE.addLogNative(RuntimeEnvironment.getApplication(), CommonLogContentType.CLICK_LOGIN, params);

        File file = LogFileManger.getInstance().getCurWriteFile();
        String text = waitForLine(file, "login_again");
        assertTrue(text.startsWith(GlobalConsts.COMMONLOGINFOSTARTSIGN));
        String line = "event_type=click \u0001lat=";
        int first = text.indexOf("extra_parameter=page_name/s_kvlogin \u0001");
        assertTrue(first > 0);
        assertEquals(-1, text.indexOf("extra_parameter=page_name/s_kvlogin \u0001", first + 1));
        assertTrue(text.contains(line));
        assertTrue(text.contains("event_id=click_login \u0001"));
    }

    @Test
    public void theAlarmRollsTheFileAndUploadsItZippedThenDeletesItOnAnswerOne() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("1"));
            LogCollector.setPostUrl(server.url("/apk/uplog/").toString());
            LogCollector.reportWidgetEvent("upload_me", null, "", "");
            File rolled = LogFileManger.getInstance().getCurWriteFile();
            waitForLine(rolled, "upload_me");

            new CheckAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());

            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            String body = request.getBody().readUtf8();
            assertTrue(body.contains("name=\"zipFile\"; filename=\"" + rolled.getName() + ".zip\""));
            assertTrue(body.contains("name=\"sdkVer\"\r\nContent-Length: 5\r\n\r\n2.2.4"));
            assertTrue(body.contains("name=\"appId\""));
            assertTrue(body.contains("name=\"commonstr\""));
            File zip = new File(rolled.getPath() + ".zip");
            for (int i = 0; i < 100 && zip.exists(); i++) {
                Thread.sleep(30);
            }
            assertFalse(rolled.exists());
            assertFalse(zip.exists());
        }
    }

    @Test
    public void aZipIsKeptWhenTheServerDoesNotAnswerOne() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("0"));
            LogCollector.setPostUrl(server.url("/apk/uplog/").toString());
            LogCollector.reportWidgetEvent("keep_me", null, "", "");
            File rolled = LogFileManger.getInstance().getCurWriteFile();
            waitForLine(rolled, "keep_me");
            new CheckAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
            server.takeRequest(10, TimeUnit.SECONDS);
            Thread.sleep(200);
            File zip = new File(rolled.getPath() + ".zip");
            assertTrue(zip.exists());
            try (ZipFile zipFile = new ZipFile(zip)) {
                assertEquals(GlobalConsts.ZIPFILE_COMMENT, zipFile.getComment());
            }
        }
    }

    @Test
    public void aSecondInitIsRefused() {
        try {
            LogCollector.init((Application) RuntimeEnvironment.getApplication(), AppEnum.WuBaEldaBexEnterpriseClient, "", "");
            fail("a second init must throw");
        } catch (LogCollectorSDKException e) {
            assertTrue(e.getMessage().contains("init again"));
        }
        assertTrue(LogCollectorConfig.LogDirectory != null);
    }
}
