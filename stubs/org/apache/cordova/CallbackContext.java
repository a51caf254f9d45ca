/*
 * Stand-in for the web container library (com.cordova, on Apache Cordova; not served). The answer to one
 * plugin call: the first answer calls the page's cordova.callbackFromNative(id, ok, message);
 * later ones are dropped.
 */
package org.apache.cordova;

import com.cordova.webview.CDWebView;

import org.json.JSONObject;

public class CallbackContext {
    private final String callbackId;
    private final CDWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, CDWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void success(JSONObject message) {
        send(true, message == null ? "{}" : message.toString());
    }

    public void error(JSONObject message) {
        send(false, message == null ? "{}" : message.toString());
    }

    private void send(final boolean ok, final String message) {
        if (finished) {
            return;
        }
        finished = true;
        final String js = "javascript:cordova.callbackFromNative('" + callbackId + "'," + ok + "," + message + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }
}
