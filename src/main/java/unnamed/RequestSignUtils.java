/*
 * Builds the parameters that SigningInterceptor attaches: common device and session fields, plus a
 * per-request requestId, version, time and sign digest. sign sorts the keys, joins them as
 * key=value pairs, appends signKey with the count of signed keys plus 200, and hands the string to
 * SignDigest.digest. signUrl and signFormBody copy a request's existing parameters, add the new
 * fields and return a new query or form body, while signMultipartBody only rebuilds the multipart
 * body from its parts.
 */
package unnamed;

import android.os.Build;

import com.ralsario.enterprise.application.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * 签名算法，每次请求对参数进行排序,然后签名
 * 确切算法：
 *   1、参数全部放入params中（key与value一一对应），参数"s"不参与签名 。
 *   2、按照参数key 的字典排序，顺序组装参数为 "key1=value1&key2=value2"形式的字符串。由于key是唯一的比较字符串的排序，结果没有歧义。
 *   3、然后在末尾添加 "&"+signKey+"="+(参与签名的参数个数+200)
 */
public class RequestSignUtils {


    /**
     * 求签名值：
     * 确切算法：
     *  1、通过参数名称 求key set,对key 字典排序。
     * 2、将排序后的key设置给value ，组成 key1=value1&key2=value2...
     * 3、将signKey=(参与签名的参数个数+200)放入末尾，再计算摘要。
     *
     * @param params  参数
     * @param signKey key
     * @return sign值
     */
    public static String sign(Map<String, String> params, String signKey) {
        // 1、通过key set,对key 字典排序。
        List<String> keys = new ArrayList<>();
        for (String key : params.keySet()) {
            keys.add(key);
        }
        // Collections.sort orders by UTF-16 code units, so uppercase keys sort before lowercase
        // ones.
        Collections.sort(keys);
        StringBuffer stringBuffer = new StringBuffer();
        int validKeyCount = 0;
        for (String key : keys) {
            if ("s".equals(key)) {
                continue;
            }
            validKeyCount++;
            // A null value is appended as the text "null".
            stringBuffer
                    .append('&')
                    .append(key)
                    .append("=")
                    .append(params.get(key));
        }
        if (stringBuffer.length()>0)
        stringBuffer.deleteCharAt(0);     //removing the first character'&'
        // Example: {b=2, a=1, s=9} with signKey K sorts to a, b, s; s is skipped, so
        // "a=1&b=2&K=202" is digested. An empty map gives "&K=200", because there was no leading
        // '&' to strip.
        stringBuffer.append('&')
                .append(signKey).append('=')
                .append(validKeyCount + 200);
        return SignDigest.digest(stringBuffer.toString());
    }


    /**
     * 公共请求头参数，method 未使用。
     */
    public static Map<String, String> buildCommonParams(String method) {
        Map<String, String> urlApiParams = new HashMap<>();
        // An exception partway through, such as from a device or session lookup, stops the
        // filling, and the fields added so far are returned.
        try {
            urlApiParams.put("appCode", "eldabexEnterprise");
            urlApiParams.put("imei", DeviceInfo.INSTANCE.getImei());
            urlApiParams.put("channelid", DeviceInfo.INSTANCE.getChannel());
            urlApiParams.put("platform", "0");
            urlApiParams.put("os", "android");
            urlApiParams.put("os_ver", Build.VERSION.RELEASE);
            urlApiParams.put("app_ver", DeviceInfo.INSTANCE.getAppVersion());
            urlApiParams.put("lat", SpUtils.getLatitude(MyApplication.Companion.getContext()));
            urlApiParams.put("lng", SpUtils.getLongitude(MyApplication.Companion.getContext()));
            urlApiParams.put("uid", UserSession.INSTANCE.getUserId());
            urlApiParams.put("token", UserSession.INSTANCE.getToken());
            // subUserId is sent only when user info is present.
            if (UserSession.INSTANCE.getUserInfo() != null)
                urlApiParams.put("subUserId", UserSession.INSTANCE.getUserInfo().subUserId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlApiParams;
    }

    /**
     * 复制参数并加入requestId、version、sign、time，sign只按传入的参数计算。
     */
    public static Map<String, String> addSignedParams(Map<String, String> urlApiParams) {
        Map<String, String> resultParams = new HashMap<>();
        if (urlApiParams != null && urlApiParams.size() > 0) {
            resultParams.putAll(urlApiParams);
        }
        String CODE = "SIGN_KEY_PLACEHOLDER";
        String requestId = UUID.randomUUID().toString();
        String version = "v2";
        // These go into a HashMap, so a caller key named requestId, version, sign or time is
        // overwritten by the new value.
        resultParams.put("requestId", requestId);
        resultParams.put("version", version);
        String sign = sign(urlApiParams, CODE);
        resultParams.put("sign", sign);
        resultParams.put("time", System.currentTimeMillis() + "");
        return resultParams;
    }


    public static FormBody signFormBody(Request request) {
        Map<String, String> hashMap = new HashMap<>();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        FormBody formBody = (FormBody) request.body();
        // Expects a FormBody. Names and values are taken still percent-encoded, so the sign covers
        // the encoded text, and addEncoded writes them back without encoding them again; the
        // rebuilt body's field order follows HashMap iteration, not the original order.
        for (int i = 0; i < formBody.size(); i++) {
            hashMap.put(formBody.encodedName(i), formBody.encodedValue(i));
        }
        Map<String, String> resultParams = addSignedParams(hashMap);
        if (resultParams != null && resultParams.size() > 0) {
            for (Map.Entry<String, String> entry : resultParams.entrySet()) {
                formBodyBuilder.addEncoded(entry.getKey(), entry.getValue());
            }
        }
        return formBodyBuilder.build();
    }


    public static HttpUrl signUrl(HttpUrl url) {

        HttpUrl.Builder newBuilder = url.newBuilder();
        Set<String> parameters = url.queryParameterNames();
        HashMap<String, String> signedParams = new HashMap<>();
        for (String parameter : parameters) {
            // queryParameter gives the first value, so a repeated name such as a=1&a=2 puts only
            // a=1 into the sign, while both stay in the URL.
            signedParams.put(parameter, url.queryParameter(parameter));
        }

        String requestId = UUID.randomUUID().toString();
        String time = System.currentTimeMillis() + "";
        String version = "v2";
        String code = "SIGN_KEY_PLACEHOLDER";
        // These three are in the signed map and count toward the sign: a URL with one query
        // parameter p signs p, requestId, time and version, so 4 + 200 = 204 is appended with the
        // key.
        signedParams.put("requestId", requestId);
        signedParams.put("version", version);
        signedParams.put("time", time);

        // The original query stays as it was, and the four new fields are appended after it.
        newBuilder
                .addQueryParameter("requestId", requestId)
                .addQueryParameter("version", version)
                .addQueryParameter("sign", sign(signedParams, code))
                .addQueryParameter("time", time);
        return newBuilder.build();
    }


    public static MultipartBody signMultipartBody(MultipartBody requestBody) {
        // Copies each part, in order, into a new multipart/form-data body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<MultipartBody.Part> parts = requestBody.parts();
        for (MultipartBody.Part part : parts) {
            builder.addPart(part);
        }
        return builder.build();
    }

}
