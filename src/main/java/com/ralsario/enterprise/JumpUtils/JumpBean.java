/*
 * Describes where an in-app jump goes (scheme, host, path, an Intent flag and two parameter maps)
 * and turns that into an Intent. protocolParses fills a new bean from a URL string, retrying on
 * only the text before '?' when the full URL does not parse. getIntent resolves the bean's host to
 * an Activity class through RouteTable and attaches the bean itself as the "jump" extra, which is
 * why the type is Serializable.
 */
package com.ralsario.enterprise.JumpUtils;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.net.URI;
import java.util.Map;

import unnamed.RouteTable;
import unnamed.UrlUtils;

public class JumpBean implements Serializable {
    /**
     * The default is kept when a bean is built by the fallback parse, or when setScheme is never
     * called.
     */
    private String scheme = "ralsario";
    private String host;
    private String path;
    private int flag;
    private Map<String, Object> params, nativeParams;

    /**
     * Returns null when both parses fail. The first pass keeps the URL's scheme. The fallback
     * parses only the text before the first '?', so the scheme stays at its "ralsario" default,
     * while params are still read from the full URL.
     */
    private JumpBean protocolParses(String url) {
        JumpBean jumpBean = null;
        try {
            URI uri = new URI(url);
            jumpBean = new JumpBean();
            jumpBean.setScheme(uri.getScheme());
            jumpBean.setHost(uri.getHost());
            jumpBean.setPath(uri.getPath());
            jumpBean.setParams(UrlUtils.parseQuery(url));
        } catch (Exception e) {
            try {
                String[] urls = url.split("\\?");
                URI uri = new URI(urls[0]);
                jumpBean = new JumpBean();
                jumpBean.setHost(uri.getHost());
                jumpBean.setPath(uri.getPath());
                jumpBean.setParams(UrlUtils.parseQuery(url));
            } catch (Exception e1) {
            }
        }
        return jumpBean;
    }

    public int getFlag() {
        return flag;
    }

    public String getHost() {
        return host;
    }

    /**
     * Works on the jumpBean argument, not on this. Any exception, such as a name Class.forName
     * cannot load, is caught and gives null, so callers must check the result.
     */
    public Intent getIntent(Context context, JumpBean jumpBean) {
        Intent intent = new Intent();
        try {
            intent.putExtra("jump", jumpBean);
            intent.setClass(context, Class.forName(RouteTable.getActivityName(jumpBean.getHost())));
            // Zero, the int default, leaves the Intent's flags alone; any other value replaces
            // them all through setFlags.
            if (jumpBean.getFlag() != 0) {
                intent.setFlags(jumpBean.getFlag());
            }
        } catch (Exception e) {
            intent = null;
        }
        return intent;
    }

    public Map<String, Object> getNativeParams() {
        return nativeParams;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }

    public String getScheme() {
        return scheme;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setNativeParams(Map<String, Object> nativeParams) {
        this.nativeParams = nativeParams;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
