/*
 * Stand-in for the web container library (com.cordova, on Apache Cordova; not served). What a web screen
 * opens: its URL, its title and data for the page.
 */
package com.cordova.Util;

import java.io.Serializable;

public class WebBundleBean implements Serializable {
    private String web_url;
    private String activity_title;
    private String json_back_data;
    private boolean cdPushed;

    public WebBundleBean(String title, String url) {
        this.activity_title = title;
        this.web_url = url;
    }

    public WebBundleBean(String title, String url, String jsonBackData) {
        this(title, url);
        this.json_back_data = jsonBackData;
    }

    public WebBundleBean(WebBundleBean bean) {
        this.web_url = bean.web_url;
        this.activity_title = bean.activity_title;
        this.json_back_data = bean.json_back_data;
        this.cdPushed = bean.cdPushed;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getJson_back_data() {
        return json_back_data;
    }

    public boolean isCdPushed() {
        return cdPushed;
    }

    public void setCdPushed(boolean cdPushed) {
        this.cdPushed = cdPushed;
    }
}
