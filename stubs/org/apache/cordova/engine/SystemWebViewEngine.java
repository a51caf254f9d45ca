/*
 * Stand-in for the web container library (com.cordova, on Apache Cordova; not served). The engine of a
 * page's WebView.
 */
package org.apache.cordova.engine;

import com.cordova.webview.CDWebView;

public class SystemWebViewEngine {
    private final CDWebView webView;

    public SystemWebViewEngine(CDWebView webView) {
        this.webView = webView;
    }

    public CDWebView getView() {
        return webView;
    }
}
