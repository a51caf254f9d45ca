/*
 * Holds one home banner: the image URL that HomeFragment loads with Glide, the URL it navigates to
 * on click, and redirectType, which the click handler turns into a navigation type.
 */
package com.ralsario.enterprise.main.bean;

public class HomeBannerDataBean {
    private String picUrl;
    private String redictUrl;
    private String redirectType; //1 原生页面 2 h5页面

    public String getRedirectType() {
        return redirectType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRedictUrl() {
        return redictUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRedictUrl(String redictUrl) {
        this.redictUrl = redictUrl;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }
}
