package com.dortefen.configcenter.manager;

import android.content.Context;

import com.dortefen.configcenter.db.ConfigCenterDbUtil;

import java.util.Map;

/**
 * Collects settings for ConfigPreference. Each setter returns this so calls can be chained.
 */
public class ConfigPreference$Builder {

    Map<String, String> header;

    Map<String, String> params;

    ConfigCenterDbUtil dbUtil;

    /**
     * There is no setter for latitude or dbUtil, so they stay null unless assigned from within
     * this package.
     */
    String latitude;

    String webHost;

    Context context;

    String appName;

    String platform;

    String appVersion;

    String encryptId;

    String cityId;

    String secretKey;

    /**
     * Each call makes a new ConfigPreference from the current values, so the builder can be
     * reused. Map arguments are stored by reference.
     */
    public ConfigPreference build() {
        return new ConfigPreference(this);
    }

    public ConfigPreference$Builder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public ConfigPreference$Builder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ConfigPreference$Builder setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public ConfigPreference$Builder setContext(Context context) {
        this.context = context;
        return this;
    }

    public ConfigPreference$Builder setEncryptId(String encryptId) {
        this.encryptId = encryptId;
        return this;
    }

    public ConfigPreference$Builder setHeader(Map<String, String> header) {
        this.header = header;
        return this;
    }

    public ConfigPreference$Builder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public ConfigPreference$Builder setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public ConfigPreference$Builder setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public ConfigPreference$Builder setWebHost(String webHost) {
        this.webHost = webHost;
        return this;
    }
}
