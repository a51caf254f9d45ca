/*
 * Holds config-center request settings: headers, params, host, app and platform identifiers, city,
 * secret key and a database helper. They are set once through the nested Builder and then read
 * through getters. Builder setters return the builder for chaining, and build copies their values
 * into a new instance. The database helper is the only field with a setter after construction, and
 * getDbUtil creates one from the context when none is set.
 */
package com.dortefen.configcenter.manager;

import android.content.Context;

import com.dortefen.configcenter.db.ConfigCenterDbUtil;

import java.util.Map;

/**
 * 描述：配置中心请求数据的预设值
 */
public class ConfigPreference {

    /**
     * 请求头参数
     */
    private Map<String, String> header;
    /**
     * 请求参数
     */
    private Map<String, String> params;
    /**
     * 数据库助手类
     */
    private ConfigCenterDbUtil dbUtil;
    /**
     * 用于辨识版本号
     */
    private String latitude = "version";

    private String webHost;

    private Context context;

    private String appName;

    private String platform;

    private String appVersion;

    private String encryptId;

    private String cityId;

    private String secretKey;

    /**
     * Leaves every field null except latitude, which stays "version"; getDbUtil would then build
     * its helper from a null context.
     */
    public ConfigPreference() {

    }

    /**
     * Copies builder values as they are, except a null latitude, which keeps the "version"
     * default. The maps are shared, not copied.
     */
    public ConfigPreference(Builder builder) {
        header = builder.header;
        params = builder.params;
        dbUtil = builder.dbUtil;
        if (builder.latitude != null) {
            latitude = builder.latitude;
        }
        webHost = builder.webHost;
        context = builder.context;
        appName = builder.appName;
        platform = builder.platform;
        appVersion = builder.appVersion;
        encryptId = builder.encryptId;
        cityId = builder.cityId;
        secretKey = builder.secretKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCityId() {
        return cityId;
    }

    public Context getContext() {
        return context;
    }

    public ConfigCenterDbUtil getDbUtil() {
        // Created on first call and cached, so the context must be set before this runs; later
        // calls return the same helper.
        if (null == dbUtil) {
            dbUtil = new ConfigCenterDbUtil(context, ConfigCenterDbUtil.getDBFilePath(context));
        }
        return dbUtil;
    }

    public String getEncryptId() {
        return encryptId;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * Returns "version" unless a non-null latitude came from the builder.
     */
    public String getLatitude() {
        return latitude;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getWebHost() {
        return webHost;
    }

    /**
     * Replaces any helper, including one made lazily; setting null makes the next getDbUtil build
     * a fresh one.
     */
    public void setDBUtil(ConfigCenterDbUtil dbUtil) {
        this.dbUtil = dbUtil;
    }

    /**
     * Fields are package-private so the ConfigPreference constructor reads them directly. The
     * builder has no setters for latitude or dbUtil, so outside this package they stay null,
     * leaving latitude at "version" and the helper to be created lazily.
     */
    public static class Builder {

        Map<String, String> header;

        Map<String, String> params;

        ConfigCenterDbUtil dbUtil;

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
         * Nothing is checked; each call makes a new instance that shares the same header and
         * params maps.
         */
        public ConfigPreference build() {
            return new ConfigPreference(this);
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setEncryptId(String encryptId) {
            this.encryptId = encryptId;
            return this;
        }

        /**
         * The map is kept by reference, so later changes to it show up in any preference already
         * built.
         */
        public Builder setHeader(Map<String, String> header) {
            this.header = header;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder setWebHost(String webHost) {
            this.webHost = webHost;
            return this;
        }
    }
}
