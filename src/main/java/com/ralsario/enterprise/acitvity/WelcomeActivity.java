package com.ralsario.enterprise.acitvity;

import android.os.Handler;

import com.ralsario.enterprise.R;
import com.ralsario.lib.common.util.logcontent.CommonLogContentType;
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;
import com.example.homelibrary.Activity.FragmentTabPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import shell.wuba.com.login.view.BaseLoginActivity;

import unnamed.ActivityStack;
import unnamed.BaseActivity;
import unnamed.CityCacheManager;
import unnamed.ConfigManager;
import unnamed.LocationHelper;
import unnamed.LogoutManager;
import unnamed.UpdateManager;

/**
 * Splash screen. It logs the app start and requests permissions and a location fix. After a short
 * delay it refreshes the user, checks for updates, then opens the main tabs or the login page.
 */
public class WelcomeActivity extends BaseActivity {
    private boolean started = false;

    @Override
    protected void initView() {
        // No extra parameters are passed, so the map holds only page_type and page_name.
        Map params = buildLogParams(null);
        CommonLogContentUtils.INSTANCE.addLogNative(this, CommonLogContentType.START_APP, params);
        // Permission results are only observed. The rest of startup does not wait for them.
        requestPermissions();
        setContentView(R.layout.activity_welcome);
        requestLocation();
    }

    @Override
    protected void afterInit() {
        initData();
        scheduleMainJump();
    }

    @Override
    protected void onReady() {
    }

    /**
     * Caller entries are copied after the two page keys, so a caller key named page_type or
     * page_name overrides them. Null or empty input adds nothing.
     */
    private Map buildLogParams(Map<String, Object> params) {
        Map hashMap = new HashMap();
        hashMap.put("page_type", "welcome");
        hashMap.put("page_name", "welcomeActivity");
        if (params != null && params.size() > 0) {
            for (Map.Entry entry : params.entrySet()) {
                hashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return hashMap;
    }

    private void initData() {
    }

    private void requestLocation() {
        // A listener is registered only when no location is cached yet.
        if (CityCacheManager.INSTANCE.getLocalCity() == null) {
            LocationHelper.getInstance().startLocation(new WelcomeActivity$1(this));
        }
    }

    private void requestPermissions() {
        new RxPermissions(this).requestEach("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA").subscribe(new WelcomeActivity$2(this), new WelcomeActivity$3(this), new WelcomeActivity$4(this));
    }

    final void checkVersion() {
        UpdateManager.getInstance().checkForUpdate(WelcomeActivity.this, true,
                new WelcomeActivity$5(this), new WelcomeActivity$6(this));
    }

    /**
     * Navigates only while this activity is still the current one. A late or repeated callback,
     * after the user left or after a previous jump, does nothing.
     */
    final void goToMain() {
        if (ActivityStack.INSTANCE.getTopActivity() == WelcomeActivity.this) {
            if (LogoutManager.INSTANCE.isLoggedOut()) {
                ConfigManager.getInstance().openPage(null, FragmentTabPager.class);
            } else {
                ConfigManager.getInstance().openPage(null, BaseLoginActivity.class);
            }
            ConfigManager.getInstance().closeActivity(WelcomeActivity.this);
            finish();
        }
    }

    private void scheduleMainJump() {
        // The runnable fires 200 ms later on the looper of the calling thread.
        new Handler().postDelayed(new WelcomeActivity$7(this), 200L);
    }
}
