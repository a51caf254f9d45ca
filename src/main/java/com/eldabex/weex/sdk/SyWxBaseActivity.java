/*
 * Hosts one Weex page in a fragment activity and forwards its lifecycle to the WXSDKInstance.
 * onCreate builds the floating layer, then initView inflates the layout and creates the instance
 * with this activity as render listener. Next, initData reads the intent extras, optionally makes
 * the status bar translucent or adds a colored view beneath it, saves the URL to shared
 * preferences and starts rendering. Rendered views arrive through onViewCreated and are added to
 * mContainer. Render errors go to onException, which shows either a retry screen for network
 * errors or the message text, and the start, resume, pause, stop and destroy callbacks pass
 * through to the instance.
 */
package com.eldabex.weex.sdk;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldabex.weex.sdk.utils.SyWxSharedPreferenceUtil;
import com.eldabex.weex.sdk.widget.FloatingLayer;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.HashMap;
import java.util.Map;

public class SyWxBaseActivity extends FragmentActivity implements IWXRenderListener {
    /**
     * Package-private so BackClickListener can reach it and remove the error view from it.
     */
    FrameLayout mContainer;
    private WXSDKInstance mWXSDKInstance;
    private static final String TAG = "SyWxBaseActivity";
    public static final String ADD_NAVIGATION_BAR_VIEW = "add_navigation_bar_view";//给状态栏增加一个view
    public static final String OPEN_NAVIGATION_BAR_TRANSLUCENT = "open_navigation_bar_translucent";//设置状态栏透明
    public static final String WEEX_URL = "weex_url";
    /**
     * Selects how initData renders: 1 loads the URL over the network, 2 loads it as a local file
     * or asset; any other value, including the default 0, renders nothing.
     */
    public static final String WEEX_URL_TYPE = "weex_url_tpye";//本地和远程
    public static final String WEEX_DEBUG = "weex_debug";
    private FloatingLayer floatingLayer;

    /**
     * Sizes the view from the platform's status_bar_height dimension, so a full-width view of that
     * height covers exactly the strip a translucent status bar leaves open.
     */
    private View createStatusView(int color) {
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        View statusView = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, result);
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(color);
        return statusView;
    }

    /**
     * Called from onCreate and again by RetryClickListener, so a retry reruns all of it, window
     * steps included, and renders again into the same instance.
     */
    final void initData() {
        boolean setTrans = getIntent().getBooleanExtra(OPEN_NAVIGATION_BAR_TRANSLUCENT, false);
        boolean addStatusView = getIntent().getBooleanExtra(ADD_NAVIGATION_BAR_VIEW, false);
        String url = getIntent().getStringExtra(WEEX_URL);
        int type = getIntent().getIntExtra(WEEX_URL_TYPE, 0);
        if (setTrans) {
            setTranslucent();
        }
        if (addStatusView) {
            setStatusBarView();
        }
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url can not be empty!!!");
        } else {
            SyWxSharedPreferenceUtil.saveData(this, WEEX_URL, url);
            // The map passes the URL to the render call under WXSDKInstance.BUNDLE_URL, both for
            // remote and for local loading.
            Map<String, Object> mapTmp = new HashMap(1);
            mapTmp.put(WXSDKInstance.BUNDLE_URL, url);
            switch (type) {
                case 1:
                    mWXSDKInstance.renderByUrl(TAG, url, mapTmp, null, WXRenderStrategy.APPEND_ONCE);
                    break;
                case 2:
                    mWXSDKInstance.render(TAG, WXFileUtils.loadFileOrAsset(url, this), mapTmp, null, WXRenderStrategy.APPEND_ONCE);
            }
        }
    }

    private void setStatusBarView() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {// 当系统版本为4.4或者4.4以上时可以使用沉浸式状态栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusView(SyWeexSDKEngine.barColor);//通过颜色关联
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusBarView);
            // 内容布局
            ViewGroup mContentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            mContentView.setFitsSystemWindows(true);
        }
    }

    private void setTranslucent() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {// 当系统版本为4.4或者4.4以上时可以使用沉浸式状态栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void initView() {
        setContentView(R.layout.activity_weex);
        mContainer = findViewById(R.id.container);
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        floatingLayer = new FloatingLayer(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The floating layer is created in onCreate and closed here so it is released together
        // with the activity.
        if(floatingLayer != null) {
            floatingLayer.close();
        }
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Only the network error code gets the retry layout: tapping anywhere on it reruns
        // initData, while the back text removes it and finishes the activity; any other error
        // shows the message and code as plain text.
        if (!TextUtils.isEmpty(errCode) && errCode.equals("wx_network_error")) {
            View inflatedView = LayoutInflater.from(instance.getContext()).inflate(
                    R.layout.layout_network_error, null);
            inflatedView.setOnClickListener(new RetryClickListener(this));
            inflatedView.findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this, inflatedView));
            mContainer.addView(inflatedView);
        } else {
            TextView textView = new TextView(instance.getContext());
            textView.setText(msg + "\n" + errCode);
            if (mContainer != null) {
                mContainer.addView(textView);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Each root view the instance creates is appended to mContainer, the same container
        // onException adds its error views to.
        if (mContainer != null) {
            mContainer.addView(view);
        }
    }

    /**
     * Static nested class that holds the activity explicitly; each click is reported to VdsAgent
     * before the page is loaded again.
     */
    static class RetryClickListener implements View.OnClickListener {
        final SyWxBaseActivity activity;

        RetryClickListener(SyWxBaseActivity syWxBaseActivity) {
            this.activity = syWxBaseActivity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);

            activity.initData();
        }
    }

    /**
     * Removes the exact error view it was built with from the container, then closes the activity.
     */
    static class BackClickListener implements View.OnClickListener {
        final SyWxBaseActivity activity;
        final View errorView;

        BackClickListener(SyWxBaseActivity syWxBaseActivity, View view) {
            this.activity = syWxBaseActivity;
            this.errorView = view;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);

            activity.mContainer.removeView(this.errorView);
            activity.finish();
        }
    }
}
