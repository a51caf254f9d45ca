/*
 * Holds the options for opening a page: a load type, a target URL, a key, an animation flag and
 * two status-bar flags. All of them are read and written only through the getters and setters.
 */
package com.eldabex.weex.sdk.extend.setter;

public class SyWxSetterBean {
    /**
     * SyWxIndexActivity names these same values as its SY_WEEX_OPEN_* constants; an unset bean
     * keeps the default 0.
     */
    int type;//1、網絡 2、本地文件 3、打開網頁
    String url;
    String key;
    boolean animated;
    /**
     * Both bar flags start false, so a bean that is never configured asks for neither bar option.
     */
    boolean openTranslucentBar = false;//是否打開透明狀態欄
    boolean openAddViewBar = false;//是否打開加強版狀態欄

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isOpenAddViewBar() {
        return openAddViewBar;
    }

    public boolean isOpenTranslucentBar() {
        return openTranslucentBar;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOpenAddViewBar(boolean openAddViewBar) {
        this.openAddViewBar = openAddViewBar;
    }

    public void setOpenTranslucentBar(boolean openTranslucentBar) {
        this.openTranslucentBar = openTranslucentBar;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
