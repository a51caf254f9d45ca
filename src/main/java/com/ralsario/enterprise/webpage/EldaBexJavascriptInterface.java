/*
 * Methods the page calls through the "eldabex" JavaScript interface that the web activity
 * registers, acting on the WebManager and the activity that hosts it. Both are held weakly, so the
 * bridge does not keep them alive. Calls that touch views or activity fields are posted to the
 * WebView, because bridge methods arrive off the UI thread. Some calls answer the page by loading
 * a javascript: URL. Others flip the activity's isCanBack flag, which onBackPressed reads.
 */
package com.ralsario.enterprise.webpage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.cordova.webmanager.CDWebViewManager;

import java.lang.ref.WeakReference;

import unnamed.JavascriptBridge;
import unnamed.UserSession;

public class EldaBexJavascriptInterface extends JavascriptBridge {

    private static final int GOTOFRAGMENTBOTTOMTAB = 1;
    private static final int GOTOMYJOINEDTENDER = 2;

    /**
     * WeakReference.get() yields null once the referent has been collected.
     */
    private WeakReference<WebManager> webManagerReference;
    private WeakReference<Context> contextReference;

    /**
     * The manager must be a WebManager, or the cast throws ClassCastException.
     */
    public EldaBexJavascriptInterface(CDWebViewManager manager) {
        this.webManagerReference = new WeakReference<>(((WebManager) manager));
        this.contextReference = new WeakReference<>(((WebManager) manager).getContext());
    }

    final WebManager getWebManager() {
        return webManagerReference.get();
    }

    public Context getContext() {
        return contextReference.get();
    }

    @JavascriptInterface
    public void getUserId(){
        getWebManager().getWebView().post(new Runnable() {
            @Override
            public void run() {
                // The reply is a call to the page's own getUserId function, with the id wrapped in
                // single quotes.
                getWebManager().loadUrl("javascript:getUserId('" + UserSession.INSTANCE.getUserId() +"')");
            }
        });
    }

    @JavascriptInterface
    public void getUserInfo(){
        getWebManager().getWebView().post(new Runnable() {
            @Override
            public void run() {
                // answered as a navigation to eldabex://getUserInfo is: to a page of the app's host only
                getWebManager().overUrl("eldabex://getUserInfo", false);
            }
        });
    }

    /**
     * The page reports whether it handled back itself; only false makes the app step back in the
     * web history.
     */
    @JavascriptInterface
    public void js_back_result(boolean result){
        if (!result){
            getWebManager().webback();
        }
    }

    @JavascriptInterface
    public void hideCloseBtn(){
        getWebManager().hintCloseButton();
    }


    @JavascriptInterface
    public void onGetTitle(final String ttl) {
        getWebManager().getWebView().post(new Runnable() {
            
            @Override
            public void run() {
                // Comparing first skips a setText when the page sends the same title again.
                if (!ttl.equals(getWebManager().getTitleTextView().getText().toString())) {
                    getWebManager().getTitleTextView().setText(ttl);
                }
            }
        });
    }

    @JavascriptInterface
    public void showCloseBtn(){
        getWebManager().showCloseButton();
    }

    @JavascriptInterface
    public void onDisableBackPressed(){
        // The cast needs the host context to be an EldaBexWebActivity; false makes its back key do
        // nothing.
        getWebManager().getWebView().post(new Runnable() {
            @Override
            public void run() {
                ((EldaBexWebActivity)getContext()).isCanBack = false;
            }
        });

    }

    @JavascriptInterface
    public void onAbleBackPressed(){
        // Undoes onDisableBackPressed, so the back key again goes to the fragment's back().
        getWebManager().getWebView().post(new Runnable() {
            @Override
            public void run() {
                ((EldaBexWebActivity)getContext()).isCanBack = true;
            }
        });
    }

    @JavascriptInterface
    public void rightButtonTitle(final String text){
        getWebManager().getWebView().post(new Runnable() {
            @Override
            public void run() {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWebManager().getTitleRightWebBtn().setText(text);
                        getWebManager().getTitleRightWebBtn().setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
    @JavascriptInterface
    public void onHideBackButton(){
        getWebManager().getWebView().post(new Runnable() {
            @Override
            public void run() {
                ((EldaBexWebActivity)getContext()).isCanBack = false;
                // Hiding the left button also turns off the back key, so neither way of going back
                // remains.
                getWebManager().setLeftButtonVisibilit(View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void toReload(){
        getWebManager().getWebView().post(new Runnable() {
            @Override
            public void run() {
                getWebManager().reload();
            }
        });
    }
}
