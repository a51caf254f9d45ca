package com.eldabex.weex.sdk.bean;

import java.util.List;

/**
 * weex/router.txt: the bundles' version, the page path of each key (a JSON object), and the
 * files that must be there for the bundles to be whole.
 */
public class SyWxRouterBean {
    private int jsVersion;
    private String path;
    private List<ValidaPathListBean> validaPathList;

    public int getJsVersion() {
        return jsVersion;
    }

    public void setJsVersion(int jsVersion) {
        this.jsVersion = jsVersion;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<ValidaPathListBean> getValidaPathList() {
        return validaPathList;
    }

    public void setValidaPathList(List<ValidaPathListBean> validaPathList) {
        this.validaPathList = validaPathList;
    }

    public static class ValidaPathListBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
