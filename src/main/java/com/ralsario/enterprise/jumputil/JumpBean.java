package com.ralsario.enterprise.jumputil;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.net.URI;
import java.util.Map;

import unnamed.RouteTable;
import unnamed.UrlUtils;

/**
 * Serializable because getIntent puts the bean itself into the Intent extra "jump". scheme starts
 * as "ralsario" and stays that way unless setScheme replaces it.
 */
public class JumpBean implements Serializable {
    private String scheme = "ralsario";
    private String host;
    private String path;
    private Map<String, Object> params;
    private Map<String, Object> nativeParams;
    private int flag;

    /**
     * Parses a url into a new bean. It never changes this instance. It may return null, for
     * example when url is null.
     */
    private JumpBean protocolParses(String url) {
        JumpBean urlBean = null;
        try {
            URI uri = new URI(url);
            urlBean = new JumpBean();
            urlBean.setScheme(uri.getScheme());
            urlBean.setHost(uri.getHost());
            urlBean.setPath(uri.getPath());
            Map<String, Object> map = UrlUtils.parseQuery(url);
            urlBean.setParams(map);
        } catch (Exception e) {
            try {
                // Fallback path: only the text before the first '?' is parsed for host and path,
                // but the query is still read from the full url. Scheme is not set here, so it
                // keeps the "ralsario" default.
                String[] urls = url.split("\\?");
                URI uri = new URI(urls[0]);
                urlBean = new JumpBean();
                urlBean.setHost(uri.getHost());
                urlBean.setPath(uri.getPath());
                Map<String, Object> map = UrlUtils.parseQuery(url);
                urlBean.setParams(map);
            } catch (Exception e1) {
                return urlBean;
            }
        }
        return urlBean;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getNativeParams() {
        return nativeParams;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setNativeParams(Map<String, Object> nativeParams) {
        this.nativeParams = nativeParams;
    }

    /**
     * Builds the Intent from the bean argument, not from this instance. The target Activity class
     * is looked up by host. Returns null if the lookup or class loading throws.
     */
    public Intent getIntent(Context context, JumpBean bean) {
        Intent it = new Intent();
        try {
            it.putExtra("jump", bean);
            it.setClass(context, Class.forName(RouteTable.getActivityName(bean.getHost())));
            // A flag of 0 leaves the Intent's default flags untouched.
            if (bean.getFlag() != 0) {
                it.setFlags(bean.getFlag());
            }
        } catch (Exception e) {
            return null;
        }

        return it;
    }

}
