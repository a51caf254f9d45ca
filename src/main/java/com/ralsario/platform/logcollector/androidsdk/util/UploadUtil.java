/*
 * Sends collected logs to the server over one shared OkHttpClient. A zip file goes as a multipart
 * form, and a single line goes as a URL-encoded form to the real-time URL. Both builders add the
 * app id from appId and hand their body to post. post runs the call synchronously, blocking the
 * calling thread until the answer is read, and folds either the response or the exception into a
 * PostResult.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import com.ralsario.platform.logcollector.androidsdk.consts.GlobalConsts;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.entity.PostResult;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.handler.CommonLogManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the logs. The answer's code and body come back in a PostResult; a failed connection
 * leaves its code at -1.
 */
public class UploadUtil {
    /**
     * Shared by both kinds of post so connections are reused; 30 seconds to connect and 30 seconds
     * between reads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private static String appId() {
        Object app = LogCollectorConfig.App;
        // When App is an AppEnum its code is sent; any other object is sent as its String.valueOf
        // text, which is "null" when App is unset.
        return app instanceof AppEnum ? ((AppEnum) app).getCode() : String.valueOf(app);
    }

    /** The zip as "zipFile", with the app, the SDK's version, the time and the common header. */
    public static PostResult httpPostLogFile(String url, File zipFile) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(GlobalConsts.POST_FILENAME_IN_FORM, zipFile.getName(),
                        RequestBody.create(MediaType.parse("application/zip"), zipFile))
                .addFormDataPart(GlobalConsts.POST_APPIDNAME_IN_FORM, appId())
                .addFormDataPart(GlobalConsts.POST_SDKVERNAME_IN_FORM, GlobalConsts.SDK_VERSION)
                .addFormDataPart(GlobalConsts.POST_UPLOADTIME_IN_FORM, String.valueOf(System.currentTimeMillis()))
                .addFormDataPart(GlobalConsts.POST_COMMON_STR, CommonLogManager.getInstance().getCommonInfoString())
                .build();
        return post(url, body);
    }

    /** One log line ("pstr") with the header ("commonstr"), both already URL-encoded, at once. */
    public static PostResult httpPostSingleLogString(String pstr, String commonstr) {
        // addEncoded adds no escaping of its own, so values encoded once by the caller are not
        // escaped a second time.
        RequestBody body = new FormBody.Builder()
                .addEncoded(GlobalConsts.POST_POSTSTRING_IN_FORM, pstr)
                .addEncoded(GlobalConsts.POST_COMMON_STR, commonstr)
                .addEncoded(GlobalConsts.POST_APPIDNAME_IN_FORM, appId())
                .build();
        return post(GlobalConsts.getREALTIME_POST_URL(), body);
    }

    private static PostResult post(String url, RequestBody body) {
        PostResult result = new PostResult();
        try {
            Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute();
            try {
                // A response without a body gives an empty array, so the result string is "".
                byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                result.setResultCode(response.code());
                result.setResultBytes(bytes);
                // The body is decoded with GlobalConsts.CHARSET and trimmed, so surrounding
                // whitespace and newlines are dropped.
                result.setResultString(new String(bytes, GlobalConsts.CHARSET).trim());
            } finally {
                // Closing here releases the connection even when reading the body throws.
                response.close();
            }
        } catch (Exception e) {
            // Any failure lands here; the exception's message, or "null" when it has none, becomes
            // the result string.
            result.setResultString(String.valueOf(e.getMessage()));
        }
        return result;
    }
}
