/*
 * Sets up the application process once at startup. onCreate first publishes static handles to the
 * app and its context and sets the default preferences name. It then runs each SDK and library
 * initializer in a fixed order on the main thread: log collection, config center, HTTP defaults,
 * analytics, crash reporting, the Weex engine with its native modules, image loading, photo
 * handling and location. Other classes reach the app through getInstance, the static context and
 * Companion, and all of these rely on onCreate having run.
 */
package com.ralsario.enterprise.application;

import android.support.annotation.Keep;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.ralsario.enterprise.R;
import com.ralsario.enterprise.http.interceptor.SyLogInterceptor;
import com.ralsario.enterprise.weex.adapter.WeexImageAdapter;
import com.ralsario.enterprise.weex.adapter.WeexStorageAdapter;
import com.ralsario.enterprise.weex.module.AppInfoModule;
import com.ralsario.enterprise.weex.module.DialPhoneModule;
import com.ralsario.enterprise.weex.module.LogModule;
import com.ralsario.enterprise.weex.module.LoginModule;
import com.ralsario.enterprise.weex.module.MapModule;
import com.ralsario.enterprise.weex.module.ModalModule;
import com.ralsario.enterprise.weex.module.PayModule;
import com.ralsario.enterprise.weex.module.PhotoModule;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.exception.LogCollectorSDKException;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.eldabex.weex.sdk.SyWeexSDKEngine;
import com.taobao.weex.InitConfig;
import com.taobao.weex.common.WXException;
import com.tencent.bugly.crashreport.CrashReport;
import com.dortefen.configcenter.manager.ConfigCenterManager;
import com.dortefen.configcenter.manager.ConfigPreference;

import com.squareup.leakcanary.RefWatcher;

import org.wuba.photolib.Control.PhotoLogicManager;

import com.facebook.drawee.backends.pipeline.Fresco;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.HttpConfig;
import unnamed.LocationHelper;
import unnamed.SigningInterceptor;
import unnamed.SpUtils;
import unnamed.UserSession;
import unnamed.CookieHelper;

@Keep
public final class MyApplication extends MultiDexApplication {

    /**
     * Shared helper built once at class load with a null argument; DeBugActivity gets a context
     * through it.
     */
    public static final AppContext Companion = new AppContext(null);
    /**
     * Holds the application context, which is null until onCreate runs; being static, it lives for
     * the whole process.
     */
    public static Context context;
    private static MyApplication INSTANCE;
    private RefWatcher refWatcher;

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static MyApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static handles are set before any initializer below runs, so code reached from those
        // initializers can already use them.
        context = getApplicationContext();
        INSTANCE = this;
        // From this point on, SpUtils calls that rely on the default name use a preferences file
        // named after the app.
        SpUtils.setDefaultSpName(AppConfig.INSTANCE.getAppName());
        initLogCollector();
        CookieHelper.getInstance().setContext(this);
        initConfigCenter();
        initDebugFloatingLayer();

        initHttp();
        initGrowingIo();
        initBuggly();

        initWeex();
        Fresco.initialize(this);
        PhotoLogicManager.getInstance(this).init();
        LocationHelper.getInstance().init(getApplicationContext());

        initLeakCanary();
    }


    private void initLogCollector() {
        try {
            String sessionId = UserSession.INSTANCE.getUserId();
            // Uses the current user id as the session id; a setup failure is caught below so the
            // rest of startup still runs.
            LogCollector.init(this, AppEnum.WuBaEldaBexEnterpriseClient, sessionId, AppConfig.INSTANCE.getAppSecret(), null, "-", "", 3, true);
            LogCollector.autoCollectNativeload(this);
        } catch (LogCollectorSDKException e1) {
            // A failed log collector setup is only printed, and the app starts without it.
            e1.printStackTrace();
        }
    }

    private void initLeakCanary() {
    }

    private void initDebugFloatingLayer() {
    }

    private void initConfigCenter() {
        // The connection settings are built once with a fixed host, app name, platform and
        // version, then handed to the manager together with this context.
        ConfigPreference preference = new ConfigPreference.Builder()
                .setContext(this)
                .setWebHost("https://config-center.example/")
                .setAppName("up_app_whole")
                .setPlatform("up_common")
                .setAppVersion("-1")
                .setEncryptId("1001")
                .setSecretKey("YOUR_SECRET_KEY")
                .build();
        ConfigCenterManager.getInstance().initConfigCenter(this, preference);
    }

    private void initBuggly() {
        // The last argument, false, turns off the crash SDK's debug mode; the key comes from
        // AppConfig.
        CrashReport.initCrashReport(this, AppConfig.INSTANCE.getAppKey(), false);
    }

    private void initGrowingIo() {
        // Starts analytics with fragment tracking turned on; SyBaseFragment forwards its lifecycle
        // events to the same SDK's agent.
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel("5858"));
    }

    private void initHttp() {
        // The signing interceptor is added before the logging one, and both go into the shared
        // interceptor list that HttpConfig holds together with the base URL.
        HttpConfig.INSTANCE.getInterceptors().add(new SigningInterceptor());
        SyLogInterceptor logging = new SyLogInterceptor();
        logging.setLevel(SyLogInterceptor.Level.BODY);
        HttpConfig.INSTANCE.getInterceptors().add(logging);
        HttpConfig.INSTANCE.setBaseUrl(AppConfig.INSTANCE.getHostUrl());
    }


    private void initWeex() {
        // Weex is initialized with the app's own storage and image adapters and a color resource
        // before any module is registered.
        InitConfig config = new InitConfig.Builder()
                .setStorageAdapter(new WeexStorageAdapter())
                .setImgAdapter(new WeexImageAdapter())
                .build();
        SyWeexSDKEngine.initializeWeex(this, config, getResources().getColor(R.color.c2b2522));

        try {
            // Each module is registered under its class's simple name, which is the name Weex
            // pages call it by. A WXException from any call skips every registration after it; for
            // example, a failure on MapModule leaves the last six modules unregistered.
            SyWeexSDKEngine.registerModule("AppInfoModule", AppInfoModule.class);
            SyWeexSDKEngine.registerModule("MapModule", MapModule.class);
            SyWeexSDKEngine.registerModule("LoginModule", LoginModule.class);
            SyWeexSDKEngine.registerModule("LogModule", LogModule.class);
            SyWeexSDKEngine.registerModule("PhotoModule", PhotoModule.class);
            SyWeexSDKEngine.registerModule("DialPhoneModule", DialPhoneModule.class);
            SyWeexSDKEngine.registerModule("ModalModule", ModalModule.class);
            SyWeexSDKEngine.registerModule("PayModule", PayModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }


}
