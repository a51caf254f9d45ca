/*
 * Stand-in for the web container library (com.cordova, on Apache Cordova; not served). A page's WebView:
 * it keeps its engine and its progress bar, and posts native messages to the page.
 */
package com.cordova.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;

public class CDWebView extends WebView {
    public final SystemWebViewEngine engine;
    private View progressView;

    public CDWebView(Context context) {
        this(context, null);
    }

    public CDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        engine = new SystemWebViewEngine(this);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void showProgress(boolean show) {
        if (progressView != null) {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void refresh() {
        reload();
    }

    /** Tells the page that the right button whose description is given was tapped. */
    public void sendRightBtnMessage(JSONObject button) {
        loadUrl("javascript:rightButtonClicked(" + (button == null ? "null" : button.toString()) + ")");
    }
}
