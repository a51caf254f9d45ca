/*
 * Splash screen that logs app start, asks for permissions, records a location if no city is
 * cached, and then routes to the main tabs or to login. initView does the first three steps.
 * afterInit posts a runnable that runs 200 ms later, refreshes the user when logged in, and starts
 * a version check. The version and download listeners call goToMain, which opens FragmentTabPager
 * when logged in or BaseLoginActivity otherwise, then closes this screen. Permission results never
 * block that path: granted or not, the flow continues.
 */
package com.ralsario.enterprise.acitvity;

import android.os.Handler;

import com.eldabex.lib.location.SyLocation;
import com.eldabex.lib.location.SyLocationListener;
import com.example.homelibrary.Activity.FragmentTabPager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ralsario.enterprise.R;
import com.ralsario.lib.common.util.logcontent.CommonLogContentType;
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import shell.wuba.com.login.view.BaseLoginActivity;

import unnamed.ActivityStack;
import unnamed.BaseActivity;
import unnamed.CityCacheManager;
import unnamed.ConfigManager;
import unnamed.DownloadListener;
import unnamed.LocationCache;
import unnamed.LocationHelper;
import unnamed.LogoutManager;
import unnamed.SpUtils;
import unnamed.UpdateInfo;
import unnamed.UpdateListener;
import unnamed.UpdateManager;

public class WelcomeActivity extends BaseActivity {
    private boolean started = false;

    @Override
    protected void initView() {
        // With null input the map holds only page_type and page_name.
        Map params = buildLogParams(null);
        CommonLogContentUtils.INSTANCE.addLogNative(this, CommonLogContentType.START_APP, params);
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
     * Caller entries are put after the two defaults, so a matching key wins: passing {page_name:
     * "x"} logs page_name "x".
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
        // Skipped when a local city is already cached; LocationSaver stops updates after its first
        // callback.
        if (CityCacheManager.INSTANCE.getLocalCity() == null) {
            LocationHelper.getInstance().startLocation(new LocationSaver(this));
        }
    }

    private void requestPermissions() {
        // requestEach emits one Permission per name to the first consumer, then sends an error to
        // the second consumer or completion to the action.
        new RxPermissions(this).requestEach("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA").subscribe(new PermissionResultConsumer(this), new PermissionErrorConsumer(this), new PermissionCompleteAction(this));
    }

    final void checkVersion() {
        UpdateManager.getInstance().checkForUpdate(WelcomeActivity.this, true,
                new VersionCheckListener(this), new UpdateDownloadListener(this));
    }

    final void goToMain() {
        // Acts only while this screen is on top of ActivityStack, so a call that arrives while
        // another activity is on top does nothing.
        if (ActivityStack.INSTANCE.getTopActivity() == WelcomeActivity.this) {
            if (LogoutManager.INSTANCE.isLoggedIn()) {
                ConfigManager.getInstance().openPage(null, FragmentTabPager.class);
            } else {
                ConfigManager.getInstance().openPage(null, BaseLoginActivity.class);
            }
            ConfigManager.getInstance().closeActivity(WelcomeActivity.this);
            finish();
        }
    }

    private void scheduleMainJump() {
        // The no-argument Handler posts to the current thread's Looper, and the runnable holds
        // this activity until it runs.
        new Handler().postDelayed(new MainJumpRunnable(this), 200L);
    }

    static class LocationSaver implements SyLocationListener {
        final WelcomeActivity activity;

        LocationSaver(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLocationChanged(SyLocation mapLocation) {
            VdsAgent.onLocationChanged(this, mapLocation);
            if (mapLocation != null) {
                // Coordinates are stored as decimal strings, for example latitude 31.2 becomes
                // "31.2"; a null fix saves nothing but still stops location.
                SpUtils.saveLocation(activity, mapLocation.getLatitude() + "", mapLocation.getLongitude() + "");
            }
            LocationHelper.getInstance().stopLocation();
        }
    }

    static class PermissionResultConsumer implements Consumer {
        final WelcomeActivity activity;

        PermissionResultConsumer(WelcomeActivity welcomeactivity) {
            activity = welcomeactivity;
        }

        /**
         * Granted and denied permissions both end with no action, so the result does not affect
         * startup.
         */
        public void accept(Permission permission) throws Exception {
            if (permission.granted) {
                return;
            }
            if (permission.shouldShowRequestPermissionRationale) {
            }
        }

        /**
         * The raw Consumer makes accept(Object) the interface method; it casts and delegates to
         * the typed overload, and a non-Permission value would throw ClassCastException.
         */
        @Override
        public void accept(Object o) throws Exception {
            accept((Permission) o);
        }
    }

    static class PermissionErrorConsumer implements Consumer {
        final WelcomeActivity activity;

        PermissionErrorConsumer(WelcomeActivity welcomeactivity) {
            activity = welcomeactivity;
        }

        /**
         * Errors from the permission request are dropped.
         */
        public void accept(Throwable throwable) throws Exception {
        }

        @Override
        public void accept(Object o) throws Exception {
            accept((Throwable) o);
        }
    }

    static class PermissionCompleteAction implements Action {
        final WelcomeActivity activity;

        PermissionCompleteAction(WelcomeActivity welcomeactivity) {
            activity = welcomeactivity;
        }

        public void run() throws Exception {
        }
    }

    static class VersionCheckListener implements UpdateListener {
        final WelcomeActivity activity;

        VersionCheckListener(WelcomeActivity welcomeactivity) {
            activity = welcomeactivity;
        }

        /**
         * Error, finish and latest-version all lead to goToMain; onUpdateFound does not, so on
         * that path only the download listener's onFinished moves on.
         */
        public void onError(int i, String s) {
            activity.goToMain();
        }

        public void onFinished() {
            activity.goToMain();
        }

        public void onLatestVersion() {
            activity.goToMain();
        }

        public void onUpdateFound(UpdateInfo updateinfo) {
        }
    }

    static class UpdateDownloadListener implements DownloadListener {
        final WelcomeActivity activity;

        UpdateDownloadListener(WelcomeActivity welcomeactivity) {
            activity = welcomeactivity;
        }

        /**
         * A cancelled download does not navigate.
         */
        public void onCancel() {
        }

        public void onFinished() {
            activity.goToMain();
        }

        public void onProgress(double d) {
        }

        public void onStart() {
        }
    }

    static class MainJumpRunnable implements Runnable {
        final WelcomeActivity activity;

        MainJumpRunnable(WelcomeActivity welcomeactivity) {
            activity = welcomeactivity;
        }

        /**
         * The user is refreshed only when logged in; the version check runs either way.
         */
        public void run() {
            if (LogoutManager.INSTANCE.isLoggedIn()) {
                LocationCache.INSTANCE.refreshUser(activity);
            }
            activity.checkVersion();
        }
    }
}
