/*
 * Serializable bundle bean that carries a page title and URL into the web activity, adding request
 * parameters to each URL it stores.
 */
package com.ralsario.enterprise.webpage;

import com.cordova.Util.WebBundleBean;

import unnamed.UrlUtils;
import unnamed.UserSession;

public class EldaBexWebBundleBean extends WebBundleBean {

    public static final String SHOWBACK="showback";
    public static final String ISREFRESH="refresh";
    public EldaBexWebBundleBean() {
        super(null,null);
    }

    public EldaBexWebBundleBean(String title, String url) {
        super(title, url);
        // Passing the URL through the override below makes the stored URL carry the extra
        // parameters.
        setWeb_url(url);
    }

    public EldaBexWebBundleBean(EldaBexWebBundleBean bean){
        super(bean);
    }

    public EldaBexWebBundleBean(String title, String url, String json_back_data) {
        super(title, url, json_back_data);
    }

    public String getNormalUrl(String normalJuicyUrl) {
        // For a url u, the result is u with r=<random>, token=<session token> and from=android
        // appended, so each load's URL differs.
        return UrlUtils.appendParams(normalJuicyUrl,
                "r=" + Math.random(), "token=" + UserSession.INSTANCE.getToken(),"from=android");
    }

    public String getTitle(){
        return super.getActivity_title();
    }



    @Override
    public void setWeb_url(String web_url) {
        super.setWeb_url(getNormalUrl(web_url));
    }
}
