/*
 * Stand-in for the web container library (com.cordova, on Apache Cordova; not served). The
 * manager of one page: it finds the page's views in the fragment's layout, opens the URL of the
 * "webkey" bean, sends each navigation to overUrl, registers the settings' objects for the page,
 * and routes a page's plugin call service.action(args) to its method Service_action.
 */
package com.cordova.webmanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cordova.R;
import com.cordova.Util.WebBundleBean;
import com.cordova.plugins.CD58BasePlugin;
import com.cordova.webview.CDWebView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;

import java.lang.reflect.Method;

import unnamed.BaseJsloadHelper;
import unnamed.CDWebChromeClient;
import unnamed.CDWebClientInterface;
import unnamed.CDWebViewClient;
import unnamed.FragmentSettings;

public class CDWebViewManager implements CDWebClientInterface, View.OnClickListener {
    public static final String PLUGIN_BRIDGE = "_cordovaNative";

    public Context mContext;
    public View view;
    public CDWebView webView;
    public FragmentSettings settings;
    public BaseJsloadHelper jsloadHelper;
    public WebBundleBean webBundleBean;
    public String web_url;
    public Bundle intentParam;
    public boolean backButtonInterrupt;
    public boolean isShowCloseBtn;
    public String style;
    public View layout_back;
    public View layout_share;
    public View manicure_search;
    public View btnShare;
    public ImageButton mTitleLeftImageBtn;
    public TextView mTitleTextView;
    public TextView mTitleRightWebBtn;
    public View rightbutton_end_btn;
    public View rightbutton_second_end_btn;
    public org.json.JSONObject rightbutton_end_dic;
    public org.json.JSONObject rightbutton_second_end_dic;

    public CDWebViewManager(Context context) {
        this.mContext = context;
    }

    /** Opens the page that the arguments' "webkey" bean names. */
    public void initCDWebViewManager(Bundle arguments) {
        intentParam = arguments;
        if (arguments != null && arguments.getSerializable("webkey") instanceof WebBundleBean) {
            webBundleBean = (WebBundleBean) arguments.getSerializable("webkey");
            web_url = webBundleBean.getWeb_url();
        }
        findView();
        initEvent();
        webView.addJavascriptInterface(new PluginBridge(), PLUGIN_BRIDGE);
        initData();
        initTitle();
        if (!TextUtils.isEmpty(web_url)) {
            loadUrl(web_url);
        }
    }

    protected void findView() {
        webView = view.findViewById(R.id.webview);
        webView.setProgressView(view.findViewById(R.id.pb_progressbar));
        layout_back = view.findViewById(R.id.layout_back);
        mTitleLeftImageBtn = view.findViewById(R.id.title_left_image_btn);
        mTitleTextView = view.findViewById(R.id.title_text);
        mTitleRightWebBtn = view.findViewById(R.id.title_right_btn);
        layout_share = view.findViewById(R.id.layout_share);
        btnShare = view.findViewById(R.id.btn_share_right);
        manicure_search = view.findViewById(R.id.manicure_search);
        for (View v : new View[]{layout_back, mTitleLeftImageBtn, mTitleRightWebBtn, layout_share, btnShare, manicure_search}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        jsloadHelper = (BaseJsloadHelper) getNewObjectInstance(
                settings.jsLoadHelperClass != null ? settings.jsLoadHelperClass : BaseJsloadHelper.class,
                CDWebView.class, webView);
    }

    protected void initEvent() {
        CDWebViewClient client = createCDSysWebViewClient(webView.engine);
        client.setClientInterface(this);
        CDWebChromeClient chromeClient = createCDWebChromeClient(webView.engine);
        chromeClient.setCDWebClientInterface(this);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
    }

    public CDWebViewClient createCDSysWebViewClient(SystemWebViewEngine engine) {
        return new CDWebViewClient(engine) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overUrl(url, true);
            }
        };
    }

    public CDWebChromeClient createCDWebChromeClient(SystemWebViewEngine engine) {
        if (settings != null && settings.webChromeClientClass != null) {
            return (CDWebChromeClient) getNewObjectInstance(settings.webChromeClientClass, SystemWebViewEngine.class, engine);
        }
        return new CDWebChromeClient(engine);
    }

    /** An object of the class built with this manager, as the page's named objects are. */
    public Object getNewInstance(Class cls) {
        return getNewObjectInstance(cls, CDWebViewManager.class, this);
    }

    public Object getNewObjectInstance(Class cls, Class parameterType, Object argument) {
        try {
            return cls.getConstructor(parameterType).newInstance(argument);
        } catch (Exception e) {
            return null;
        }
    }

    protected void initData() {
    }

    protected void initTitle() {
        if (mTitleTextView != null && webBundleBean != null && !TextUtils.isEmpty(webBundleBean.getActivity_title())) {
            mTitleTextView.setText(webBundleBean.getActivity_title());
        }
    }

    public void loadUrl(String url) {
        if (url.startsWith("javascript:")) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, jsloadHelper.getHeadMap());
        }
    }

    /** Handles a navigation; overFlag is what a handled one answers. */
    protected boolean overUrl(String url, boolean overFlag) {
        loadUrl(url);
        return overFlag;
    }

    /** Back: the page is asked first when it has taken over the back button. */
    public void back() {
        if (backButtonInterrupt) {
            jsloadHelper.webJsBackButtonClicked();
        } else {
            webback();
        }
    }

    public void webback() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    public void clickRightButton() {
        jsloadHelper.webJsClickRightButton();
    }

    /** Removes the buttons that the page set. */
    public void resetRightButtons_op() {
        for (View button : new View[]{rightbutton_end_btn, rightbutton_second_end_btn}) {
            if (button != null && button.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) button.getParent()).removeView(button);
            }
        }
        rightbutton_end_btn = null;
        rightbutton_second_end_btn = null;
        rightbutton_end_dic = null;
        rightbutton_second_end_dic = null;
    }

    /** Hides the layout's own right-hand buttons. */
    public void resetOldRightButton() {
        for (View v : new View[]{mTitleRightWebBtn, layout_share, manicure_search}) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void recycle() {
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.showProgress(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (webBundleBean == null || TextUtils.isEmpty(webBundleBean.getActivity_title())) {
            jsloadHelper.webJsGetTitle();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ShowStatus(null);
    }

    @Override
    public void onClick(View v) {
    }

    public void ShowStatus(org.json.JSONObject json) {
    }

    public void HideStatus() {
    }

    public void OnStatusClick(org.json.JSONObject option) {
    }

    public Boolean CD58UtilsPlugin_setRightButtons(CD58BasePlugin plugin, JSONArray args, CallbackContext callback) {
        return false;
    }

    public Boolean CD58UtilsPlugin_utilCall(CD58BasePlugin plugin, JSONArray args, CallbackContext callback) {
        return false;
    }

    public Boolean CD58RouterPlugin_navigateToWebView(CD58BasePlugin plugin, JSONArray args, CallbackContext callback) {
        return false;
    }

    /**
     * A page's plugin call: runs this manager's method service_action with the arguments. A call
     * that no method handles answers the parameter error.
     */
    public boolean execPlugin(String service, String action, String callbackId, String arguments) {
        CD58BasePlugin plugin = new CD58BasePlugin(new CordovaInterface() {
            @Override
            public Activity getActivity() {
                return mContext instanceof Activity ? (Activity) mContext : null;
            }
        }, webView);
        CallbackContext callback = new CallbackContext(callbackId, webView);
        try {
            Method method = getClass().getMethod(service + "_" + action,
                    CD58BasePlugin.class, JSONArray.class, CallbackContext.class);
            Object handled = method.invoke(this, plugin, new JSONArray(arguments == null ? "[]" : arguments), callback);
            if (Boolean.TRUE.equals(handled)) {
                return true;
            }
        } catch (Exception e) {
            // no such plugin method, or arguments that are no JSON array
        }
        plugin.errorParams(callback);
        return false;
    }

    /** The object a page calls plugins through. */
    public class PluginBridge {
        @JavascriptInterface
        public void exec(final String service, final String action, final String callbackId, final String arguments) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    execPlugin(service, action, callbackId, arguments);
                }
            });
        }
    }
}
