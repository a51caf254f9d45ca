package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the login form (phone and the password's MD5) to the login URL of the login settings.
 * A code 0 answer is a success with the whole answer; any other answer fails with its message.
 */
public class LoginModel {
    private static final String FORM = "application/x-www-form-urlencoded";

    public void login(Map<String, String> params, final LoginView view) {
        Map<Object, Object> form = new HashMap<Object, Object>(params);
        String url = LocationCache.INSTANCE.getLoginSettings() == null ? null : LocationCache.INSTANCE.getLoginSettings().loginUrl;
        if (url == null) {
            view.onLoginFailed("登录地址未配置");
            return;
        }
        HttpRequest request = new HttpRequestBuilder().setUrl(url).setParams(form).setMediaType(FORM).build();
        DownloadHub.send(request, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                String body = response == null ? null : response.toString();
                JSONObject json = null;
                try {
                    json = JSON.parseObject(body);
                } catch (RuntimeException ignored) {
                    // not JSON: answered below as a failure
                }
                if (json != null && json.getIntValue("code") == 0) {
                    view.onLoginSuccess(body);
                } else {
                    String message = json == null ? null : json.getString("message");
                    view.onLoginFailed(message == null ? "登录失败" : message);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message) {
                view.onLoginFailed("网络异常，请检查您的网络设置");
            }
        });
    }
}
