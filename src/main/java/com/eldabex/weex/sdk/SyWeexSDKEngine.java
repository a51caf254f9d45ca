/*
 * Holds process-wide Weex setup as static state: one shared Retrofit client with an RxJava2 call
 * adapter, the application context, the update manager and a status bar color. initializeWeex
 * fills in the context, update manager and color, starts the Weex engine, installs the nav bar
 * setter and registers the two custom components. getZipRouterPath, getZipRouterPathSdCardFile and
 * registerUpdate all read mUpdateManager, so they need initializeWeex to have run first with a
 * non-null application. getZipRouterPathSdCardFile turns a router key into a path under the app's
 * external files directory, but only when that file exists.
 */
package com.eldabex.weex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.eldabex.weex.sdk.component.EldaBexRemindLayoutComponent;
import com.eldabex.weex.sdk.component.EldaBexTitleComponent;
import com.eldabex.weex.sdk.extend.setter.SyWxNavBarSetter;
import com.eldabex.weex.sdk.update.SyWxUpdateManager;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class SyWeexSDKEngine {
    private static Retrofit mRetrofit = new Retrofit.Builder()
            .baseUrl("https://service.example")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    private static SyWxUpdateManager mUpdateManager;

    private static Context mContext;

    /**
     * Read by SyWxBaseActivity to color the view it adds under the status bar; it stays 0 until
     * initializeWeex is given at least one option value, and only the first one is used.
     */
    public static int barColor = 0;

    public static Retrofit getRetrofit() {
        return mRetrofit;
    }

    public static String getZipRouterPath(String key) throws Exception {
        return mUpdateManager.getZipRouterPath(key);
    }

    /**
     * Returns null, not an empty string, when the key has no router path or the file under
     * SyWeex/weex is absent, so callers test with TextUtils.isEmpty and fall back to another
     * source.
     */
    public static String getZipRouterPathSdCardFile(String key) throws Exception {
        String zipRouterPath = getZipRouterPath(key);
        String path = null;
        if (!TextUtils.isEmpty(zipRouterPath)) {
            File hybridDir = new File(mContext.getExternalFilesDir("/SyWeex"), "weex/");
            File destFile = new File(hybridDir, zipRouterPath);
            if (destFile.exists()) {
               path = destFile.getPath();
            }
        }
        return path;
    }

    /**
     * 初始化 weex
     * 必传application
     */
    public static void initializeWeex(Application application, InitConfig config,int... option) throws NullPointerException {
        if (application != null) {

            int i = option.length > 0 ? option[0] : 0;
            barColor = i;

            mContext = application.getApplicationContext();
            WXSDKEngine.initialize(application, config);
            WXSDKManager.getInstance().setActivityNavBarSetter(new SyWxNavBarSetter(application));
            // Assigned here and nowhere else, which is why the lookup and update methods above and
            // below fail with a NullPointerException if called before initialization.
            mUpdateManager = SyWxUpdateManager.getInstance(application.getApplicationContext());
            registerComponent();
        } else {
            Log.e("SyWeex", "weex initialize failure Application or Retrofit is empty");
        }
    }

    /**
     * 注册组件
     */
    public static void registerComponent() {
        // Both registrations share one try, so a WXException on the first skips the second; the
        // error is only printed, not rethrown.
        try{
            WXSDKEngine.registerComponent("sytitle", EldaBexTitleComponent.class);
            WXSDKEngine.registerComponent("syremind", EldaBexRemindLayoutComponent.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    public static void registerModule(String name,  Class<? extends WXModule> module) throws WXException {
        WXSDKEngine.registerModule(name,module);
    }

    public static void registerUpdate(Activity activity, String url, Map<String,String> param,boolean isMatchMD5) throws WXException {
        if (activity == null) {
            Log.e("SyWeex", "initialize registerUpdate failure Activity == null ");
        } else {
            // A null or empty url is replaced by the built-in default address before the update
            // manager starts.
            if(TextUtils.isEmpty(url)){
                url = "https://gray.example/weex";
            }
            mUpdateManager.startExecutionUpdate(url, param,isMatchMD5);
        }
    }
}
