/*
 * Stand-in for the web container library (com.cordova, on Apache Cordova; not served). A plugin as the
 * manager's plugin methods see it: its screen, its WebView and its answers.
 */
package com.cordova.plugins;

import com.cordova.webview.CDWebView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class CD58BasePlugin {
    public static final int ERROR_PARAMS = 1;
    public static final int ERROR_VC = 2;

    public final CordovaInterface cordova;
    public final CDWebView webView;

    public CD58BasePlugin(CordovaInterface cordova, CDWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    public void success(CallbackContext callback, JSONObject data) {
        callback.success(data);
    }

    public void errorParams(CallbackContext callback) {
        callback.error(error(ERROR_PARAMS, "参数错误"));
    }

    public void errorVC(CallbackContext callback) {
        callback.error(error(ERROR_VC, "页面不存在"));
    }

    private static JSONObject error(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
