/*
 * Holds the app's fixed identifiers in static fields behind the single INSTANCE, and builds
 * service URLs each time they are asked for. The static block runs after the field initializers
 * and writes the same values again. `enabled` is never assigned here, so it stays false. The host
 * URL is read through SpUtils under "host_url" on every call and gets a trailing slash. Every
 * other URL getter asks ConfigCenterManager for a key in the "urlConfig" module at call time, so
 * nothing here is cached.
 */
package unnamed;

import com.ralsario.enterprise.application.MyApplication;
import com.dortefen.configcenter.manager.ConfigCenterManager;

public final class AppConfig {

    public static final AppConfig INSTANCE;

    private static String appName = "sy_enterprise";
    private static String appKey = "YOUR_APP_KEY";
    private static String appSecret = "YOUR_APP_SECRET";

    private static String wxAppId = "YOUR_WX_APP_ID";
    private static long cacheDuration = 10800000L;
    private static boolean enabled;
    private static String wxLoginAppId = "YOUR_WX_LOGIN_APP_ID";

    public final String getAppName() {
        return appName;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getAppSecret() {
        return appSecret;
    }

    public final String getWxAppId() {
        return wxAppId;
    }

    public final long getCacheDuration() {
        return cacheDuration;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getWxLoginAppId() {
        return wxLoginAppId;
    }

    public final String getHostUrl() {
        String strTemp = SpUtils.getString(MyApplication.Companion.getInstance(), "host_url", "https://host.example");
        // The slash is added here, so callers that append a path get "<host>/<path>", and
        // isHostPage compares against "<host>/".
        return strTemp + "/";
    }

    /**
     * Whether the URL is a page of the host above, the only pages that get the user's session.
     */
    public final boolean isHostPage(String url) {
        return url != null && url.startsWith(getHostUrl());
    }

    public final String getLoginUrl() {
        return ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "login");
    }

    public final String getConfirmCodeUrl() {
        return ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "getConfirmCode");
    }

    public final String getVerifyConfirmCodeUrl() {
        return ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "verifyConfirmCode");
    }

    public final String getResetPasswordUrl() {
        return ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "resetPassword");
    }

    public final String getUserInfoUrl() {
        return ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "getUserInfo");
    }

    public final String getMessageUrl() {
        return ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "message");
    }

    public final String getMineUrl() {
        return ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "mine");
    }

    public final String getOrderUrl() {
        return ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "order");
    }

    public final String getVersionCheckUrl() {

        return this.getHostUrl() + ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "versionCheck");
    }

    private AppConfig() {
    }

    static {
        INSTANCE = new AppConfig();
        appName = "sy_enterprise";
        appKey = "YOUR_APP_KEY";
        appSecret = "YOUR_APP_SECRET";
        wxAppId = "YOUR_WX_APP_ID";
        cacheDuration = 10800000L;
        wxLoginAppId = "YOUR_WX_LOGIN_APP_ID";
    }
}
