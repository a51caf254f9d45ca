/*
 * Startup screen. It first asks for a batch of runtime permissions, and the startup sequence runs
 * only once that request stream completes or fails. Startup clears cookies for matching old
 * versions, wires the config center and login settings, and starts push. It then logs the launch,
 * locates when no city is cached, configures the update check and Weex update, and queues the
 * splash 200 ms later. The splash's update and download callbacks all lead to jumpToMain, which
 * opens the main tabs only for a logged-in user while this page is on top, then finishes.
 */
package com.ralsario.enterprise.welcome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.ralsario.enterprise.R;
import com.ralsario.enterprise.bean.BaseBean;
import com.ralsario.enterprise.bean.UserInfoBean;
import com.ralsario.enterprise.main.view.activity.MainFragmentTabPager;
import com.ralsario.enterprise.pushservice.GeTuiIntentService;
import com.ralsario.enterprise.pushservice.GeTuiPushService;
import com.ralsario.lib.common.util.logcontent.CommonLogContentType;
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;
import com.ralsario.updatelib.bean.UpdateType;
import com.igexin.sdk.PushManager;
import com.eldabex.lib.location.SyLocation;
import com.eldabex.lib.location.SyLocationListener;
import com.eldabex.weex.sdk.SyWeexSDKEngine;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dortefen.configcenter.bean.ConfigBean.DataBean.ModulesBean;
import com.dortefen.configcenter.manager.ConfigCenterManager;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shell.wuba.com.login.setting.SyLoginSettings;

import unnamed.ActivityStack;
import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.CityCacheManager;
import unnamed.CookieHelper;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils;
import unnamed.ApkDownloadListener;
import unnamed.JsonUtils;
import unnamed.LocationCache;
import unnamed.LocationHelper;
import unnamed.LogoutManager;
import unnamed.RequestParams;
import unnamed.UserInfoCallback;
import unnamed.SpUtils;
import unnamed.UpdateInfo;
import unnamed.UpdateCheckResult;
import unnamed.UpdateListener;
import unnamed.UpdateManager;
import unnamed.UpdateParser;
import unnamed.UserSession;

public class WelcomeActivity extends BaseActivity {

    /**
     * Puts page_type and page_name in first, then copies every entry of exParams over them, so an
     * exParams key such as page_type replaces the default. Null or empty exParams leaves just the
     * two base fields, as in the launch log from startup.
     */
    private Map buildTrackParams(Map<String, Object> exParams) {
        Map<String, Object> param = new HashMap<>();
        param.put("page_type", "welcome");
        param.put("page_name", "welcomeActivity");
        if (null != exParams && exParams.size() > 0) {
            for (Map.Entry<String, ? extends Object> entry : exParams.entrySet()) {
                param.put(entry.getKey(), entry.getValue());
            }
        }
        return param;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void afterCreate() {
        // Startup is not called here; it runs from the permission request's completion or error
        // handler.
        requestPermissions();
    }

    /**
     * scheduleEntry is the last step, so navigation is queued only after every other step here has
     * been issued.
     */
    final void startup() {
        clearOldCookies();
        initConfigCenter();
        initLoginSettings();
        PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
        CommonLogContentUtils.INSTANCE.addLogNative(this, CommonLogContentType.START_APP, buildTrackParams(null));
        requestLocation();
        checkUpdate();
        registerWeexUpdate();
        scheduleEntry();
    }

    /**
     * 清理老版本的cookie
     */
    private void clearOldCookies() {
        String versionName = DeviceUtils.getAppVersionName(this);
        // Matches any version name containing 2.8, e.g. 2.8.3. CookieSyncManager.createInstance
        // must run before its getInstance, which otherwise throws, and sync afterwards flushes the
        // removal.
        if (versionName.contains("2.8")) {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    @SuppressLint("MissingPermission")
    private void registerWeexUpdate() {
        // Any failure, such as the device id lookup throwing without phone-state permission, is
        // caught and printed, and Weex update registration is then skipped.
        try {
            PackageInfo pinfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String imeiCode = telephonyManager.getDeviceId();

            Map<String, String> updateParams = new HashMap<>(4);
            updateParams.put("version", pinfo.versionName);
            updateParams.put("imei", imeiCode);
            updateParams.put("appCode", "YOUR_APP_CODE");
            updateParams.put("appType", "1");

            // The flag is true whenever the stored app_version differs from the running one. On
            // first run the stored value is the empty default, and after an upgrade from 3.1 to
            // 3.2 it is 3.1. The new version is saved, so the next launch passes false.
            boolean isFirstInstall = false;
            String appVersion = SpUtils.getString(this, "app_version", "");
            if (!appVersion.equals(pinfo.versionName)) {
                isFirstInstall = true;
                SpUtils.putString(this, "app_version", pinfo.versionName);
            }
            SyWeexSDKEngine.registerUpdate(this, "https://weex-grayrelease.example/weex", updateParams, isFirstInstall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands UpdateManager the current version, the check URL, a Cookie header built by
     * CookieHelper, the dialog button texts and the response parser below.
     */
    private void checkUpdate() {
        RequestParams params = new RequestParams();
        params.put("Cookie", CookieHelper.getInstance().buildCookieString());
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setLaterButtonText("以后再说");
        updateInfo.setUpdateButtonText("现在升级");
        updateInfo.setSureButtonText("升级");
        UpdateManager.getInstance().setAppVersion(DeviceInfo.INSTANCE.getAppVersion())
                .setUrl(AppConfig.INSTANCE.getVersionCheckUrl())
                .setRequestParams(params)
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public UpdateCheckResult parseUpdateResponse(String result) {
                        UpdateCheckResult updateInfo = new UpdateCheckResult();
                        try {
                            // A non-zero code, or type 0, means no update. Type 1 is an optional
                            // update, and any other type, e.g. 2, is a forced one; only in those
                            // cases are url, title, content, newVer and apkMd5 copied. A missing
                            // data object or code throws JSONException, which is printed, and the
                            // result comes back with no field set by this parser.
                            JSONObject body = new JSONObject(result);
                            JSONObject data = body.getJSONObject("data");
                            int code = body.getInt("code");
                            String message = body.optString("message");
                            int type = data.optInt("type");
                            if (code == 0) {
                                if (type == 0) {
                                    updateInfo.setNeedUpdate(false);
                                } else {
                                    updateInfo.setNeedUpdate(true);
                                    if (type == 1) {
                                        updateInfo.setUpdateType(UpdateType.CHOOSE);
                                    } else {
                                        updateInfo.setUpdateType(UpdateType.FORCE);
                                    }
                                    String url = JsonUtils.getJsonString(data, "url", "");
                                    String title = JsonUtils.getJsonString(data, "title", "");
                                    String content = JsonUtils.getJsonString(data, "content", "");
                                    String newVer = JsonUtils.getJsonString(data, "newVer", "");
                                    String apkMd5 = JsonUtils.getJsonString(data, "apkMd5", "");

                                    updateInfo.setCode(code);
                                    updateInfo.setMessage(message);
                                    updateInfo.setUrl(url);
                                    updateInfo.setContent(content);
                                    updateInfo.setNewVersion(newVer);
                                    updateInfo.setApkMd5(apkMd5);
                                    updateInfo.setTitle(title);
                                }
                            } else {
                                updateInfo.setNeedUpdate(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateInfo;
                    }
                })
                .setUpdateInfo(updateInfo);

    }

    /**
     * 未缓存城市时定位一次，保存经纬度后停止定位
     */
    @SuppressLint("CheckResult")
    private void requestLocation() {
        // Locates only when no city is cached. The first callback stops location even when the fix
        // is null, and in that case nothing is saved.
        if (CityCacheManager.INSTANCE.getLocalCity() == null) {
            LocationHelper.getInstance().startLocation(new SyLocationListener() {
                @Override
                public void onLocationChanged(SyLocation location) {
                    if (location != null) {
                        SpUtils.saveLocation(WelcomeActivity.this, location.getLatitude() + "", location.getLongitude() + "");
                    }
                    LocationHelper.getInstance().stopLocation();
                }
            });
        }
    }

    final void showSplash() {
        // The update start, a failure and a cancel all lead to jumpToMain, as does a finished
        // download below. onUpdateInfo and the other download events do nothing here.
        UpdateListener updateListener = new UpdateListener() {
            @Override
            public void onStart() {
                jumpToMain();
            }

            @Override
            public void onFailure(int ec, String em) {
                jumpToMain();
            }

            @Override
            public void onUpdateInfo(UpdateCheckResult updateResult) {

            }

            @Override
            public void onCancel() {
                jumpToMain();
            }
        };

        ApkDownloadListener downloadListener = new ApkDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(double progress) {

            }

            @Override
            public void onFinish() {
                jumpToMain();
            }

            @Override
            public void onStop() {

            }
        };

        // Leaving this page depends on one of those listener callbacks firing after the splash is
        // shown.
        AdManager.getInstance().showSplash(this, true, updateListener, downloadListener);
    }

    /**
     * 仅当本页在栈顶时跳转，随后关闭本页
     */
    final void jumpToMain() {
        // Several listener callbacks in showSplash can reach this method; when another screen sits
        // above this one, none of them navigates or finishes it.
        if (ActivityStack.INSTANCE.getTopActivity() == this) {

            // The main screen starts only when isLoggedIn() is true. Otherwise the cache is
            // cleared and the page finishes without opening anything.
            if (LogoutManager.INSTANCE.isLoggedIn()) {
                Intent intent = new Intent();
                intent.setClass(this, MainFragmentTabPager.class);
                startActivity(intent);
            } else {
                LogoutManager.INSTANCE.clearCache();
            }

            finish();
        }
    }

    //延时200ms后，进行页面跳转
    private void scheduleEntry() {
        // new Handler() binds to the calling thread's looper, so the delayed showSplash runs on
        // that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSplash();
            }
        }, 200);
    }


    /**
     * Runs at startup and again from the config-center change callbacks, so the URLs read from
     * AppConfig are re-applied each time. Each call builds a fresh settings object and replaces
     * the user-info callback.
     */
    final void initLoginSettings() {
        SyLoginSettings loginSettings = new SyLoginSettings();
        loginSettings.DJJump2Activity = MainFragmentTabPager.class;
        loginSettings.loginUrl = AppConfig.INSTANCE.getLoginUrl();
        loginSettings.getConfirmCode = AppConfig.INSTANCE.getHostUrl() + AppConfig.INSTANCE.getConfirmCodeUrl();
        loginSettings.resetPassword = AppConfig.INSTANCE.getHostUrl() + AppConfig.INSTANCE.getResetPasswordUrl();
        loginSettings.verifyConfirmCode = AppConfig.INSTANCE.getHostUrl() + AppConfig.INSTANCE.getVerifyConfirmCodeUrl();
        loginSettings.getUserInfo = AppConfig.INSTANCE.getHostUrl() + AppConfig.INSTANCE.getUserInfoUrl();
        // Sets the verification code length to 6, the password length to between 6 and 20, and
        // vCodeTime to 60.
        loginSettings.vCodeNum = 6;
        loginSettings.passWordMax = 20;
        loginSettings.passWordMin = 6;
        loginSettings.vCodeTime = 60;
        // register holds a JSON descriptor pointing at a Weex sign-up script, with animated, type
        // and key fields.
        loginSettings.register = "{\"url\":\"https://static.example/sy/project/up-mobile-weex/signUp.js\",\"animated\":\"true\",\"type\":2,\"key\":\"signUp\"}";
        LocationCache.INSTANCE.setLoginSettings(loginSettings);

        LocationCache.INSTANCE.setUserInfoCallback(new UserInfoCallback() {
            @Override
            public void onUserInfo(String userInfo) {
                // The user-info JSON is parsed as BaseBean<UserInfoBean> and only its data is
                // kept. The session is updated even when data is null.
                UserInfoBean userInfoBean = JSON.parseObject(userInfo, new com.alibaba.fastjson.TypeReference<BaseBean<UserInfoBean>>() {
                }).data;
                UserSession.INSTANCE.setUserInfo(userInfoBean);
                // Binding the push alias needs a non-empty userId. CookieHelper credentials are
                // set from token and phone whenever a bean exists, even if those fields are empty.
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.userId)) {
                    PushManager.getInstance().bindAlias(WelcomeActivity.this, userInfoBean.userId);
                }
                if (userInfoBean != null) {
                    String token = userInfoBean.token;
                    String phone = userInfoBean.phone;
                    CookieHelper.getInstance().setCredentials(token, phone);
                }
            }
        });
    }

    private void initConfigCenter() {
        ConfigCenterManager.getInstance().setCurrentCity("-1");
        // Any data change, whether general, full or partial, rebuilds the login settings; an error
        // leaves the current settings in place.
        ConfigCenterManager.OnDataChangeListener dataChangeListener = new ConfigCenterManager.OnDataChangeListener() {

            @Override
            public void onDataChange() {
                initLoginSettings();
            }

            @Override
            public void onDataAllChange() {
                initLoginSettings();
            }

            @Override
            public void onDataPartialChange(List<ModulesBean> list) {
                initLoginSettings();
            }

            @Override
            public void onDataError() {
            }
        };
        ConfigCenterManager.getInstance().addOnDataChangeListener(dataChangeListener);
    }

    /**
     * 检测权限
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Each permission's outcome reaches the first consumer, which ignores it. Startup runs
        // from the error handler or the completion action, so the app proceeds whether or not
        // permissions were granted. It runs once per stream, since an RxJava stream ends with
        // exactly one of the two.
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_SETTINGS
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {

                } else if (permission.shouldShowRequestPermissionRationale) {

                } else {

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                startup();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                startup();
            }
        });
    }
}
