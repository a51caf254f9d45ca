package com.ralsario.enterprise.webpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cordova.webmanager.CDWebViewManager;
import com.ralsario.enterprise.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AppConfig;
import unnamed.BaseWebActivity;
import unnamed.FinishWebEvent;
import unnamed.FragmentSettings;
import unnamed.SpUtils;
import unnamed.StringCheckUtils;

/**
 * 通用WebView界面
 */

public class EldaBexWebActivity extends BaseWebActivity {


    private static final String TAG = EldaBexWebActivity.class.getSimpleName();
    /**
     * Read by onBackPressed; initData sets it from the SHOWBACK extra, and
     * EldaBexJavascriptInterface changes it at runtime.
     */
    public boolean isCanBack=true;
    /** 创建一个与状态栏等高的View */
    private View createStatusView(int color) {
        // 获得状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // 绘制一个和状态栏一样高的矩形
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        View statusView = new View(this);
        statusView.setLayoutParams(params);
        // The argument is a color resource id, not a color value, because it goes to
        // setBackgroundResource.
        statusView.setBackgroundResource(color);
        return statusView;
    }

    private void weexOpenWebView() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.getScheme().equals("eldabex") && uri.getHost().equals("weex")) {
            // getQueryParameter has already decoded the url; a page of another host is not opened.
            String url = uri.getQueryParameter("url");
            if (AppConfig.INSTANCE.isHostPage(url)) {
                EldaBexWebBundleBean mBundleBean = new EldaBexWebBundleBean(null, url);
                Bundle bundle = new Bundle();
                // "webkey" is the key onCreate reads, so a valid deep link gets past its empty-url
                // check.
                bundle.putSerializable("webkey", mBundleBean);
                bundle.putBoolean(EldaBexWebBundleBean.ISREFRESH, false);
                getIntent().putExtras(bundle);
            }
        }

    }

    @Override
    public void creat() {
        setContentView(R.layout.activity_cdwebframent);
        initData();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        baseWebFragment=(EldaBexWebFragment) new EldaBexWebFragment();
        FragmentSettings s = new FragmentSettings();
        s.webManagerClass=WebManager.class;
        s.jsLoadHelperClass= JsloadHelper.class;
        s.webChromeClientClass= ReWebChomeClient.class;
        s.layoutId=R.layout.basewebfragment;
        s.jsInterfaces=new HashMap<>();
        // The page reaches these objects by these names; JsloadHelper calls
        // window.eldabex.onGetTitle, so renaming "eldabex" breaks title updates.
        s.jsInterfaces.put("eldabex",EldaBexJavascriptInterface.class);
        s.jsInterfaces.put("nagetive",NagetiveJavascriptInterface.class);
        baseWebFragment.setSettings(s);
        baseWebFragment.setArguments(bundle);
        ft.add(R.id.fragmentcontent, baseWebFragment,"base");
        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved.
        ft.commitAllowingStateLoss();
        // Paired with the unregister in onDestroy; while registered, any FinishWebEvent closes
        // this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        if (getIntent()!=null){
            // Runs before super.initData, and defaults to true when the extra is absent.
            isCanBack = getIntent().getBooleanExtra(EldaBexWebBundleBean.SHOWBACK,true);
        }
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the page, as appResultOperation('<requestCode>'); other
        // results are dropped.
        if (resultCode == RESULT_OK) {
            if (baseWebFragment != null) {
                WebManager webManager=(WebManager) baseWebFragment.webManager;
                if (webManager!=null) {
                    JsloadHelper jsloadHelper = (JsloadHelper) webManager.getJsloadHelper();
                    if (jsloadHelper != null) {
                        jsloadHelper.appResultOperation(requestCode);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the fragment decides how to go back, and a false
        // isCanBack swallows the key.
        if (baseWebFragment!=null&&isCanBack){
            baseWebFragment.back();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.INSTANCE.pushActivity(this);
        // Must come before the "webkey" read so that a deep link can supply the bean.
        weexOpenWebView();
        EldaBexWebBundleBean object = (EldaBexWebBundleBean) getIntent().getSerializableExtra("webkey");
        if (object == null || StringCheckUtils.isEmpty(object.getWeb_url())) {
            // finish() only schedules the close, so the rest of onCreate still runs.
            finish();
        }
        super.onCreate(savedInstanceState);

        // On KitKat and later the status bar turns translucent, a view of its height is painted
        // under it, and fitsSystemWindows pads the content below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusView = createStatusView(R.color.c2b2522);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusView);
            ViewGroup rootView = (ViewGroup) ((ViewGroup) this
                    .findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.INSTANCE.popActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThere(FinishWebEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored "webview_refresh" flag reloads the current URL once; it is cleared only when
        // the manager is a WebManager.
        if (SpUtils.getBoolean(this, "webview_refresh",false)){
            CDWebViewManager webManager = baseWebFragment.webManager;
            if (webManager instanceof WebManager) {
                webManager.loadUrl(((WebManager) webManager).getWebView().getUrl());
                SpUtils.putBoolean(this, "webview_refresh", false);
            }
        }
    }

}
