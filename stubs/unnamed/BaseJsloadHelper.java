/*
 * Stand-in for the web container library (not served), a base the code names in unnamed: the calls from native code into the page. Each webJs* hook is one the app fills.
 */
package unnamed;

import com.cordova.webview.CDWebView;

import java.util.HashMap;
import java.util.Map;

public class BaseJsloadHelper {
    protected final CDWebView webView;

    public BaseJsloadHelper(CDWebView webView) {
        this.webView = webView;
    }

    public void loadUrl(final String url) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    public void webJsBackShare(String shareway) {
    }

    public void webJsGetTitle() {
    }

    public void webJsRightTitle() {
    }

    public void webJsClickRightButton() {
    }

    public void webJsBackUploadImgClicked(String imageUrl) {
    }

    public void webJsLogin(String userid, String username) {
    }

    public void webJsCancelCollection(String itemid) {
    }

    public void webJsReceivingLatandLongitude(String lat, String lng) {
    }

    public void webJsDidAppear() {
    }

    public void webJswebViewDidAppear() {
    }

    public void webJsBackButtonClicked() {
    }

    public void webJsCheckGps() {
    }

    public Map<String, String> getCookies() {
        return new HashMap<>();
    }

    public Map<String, String> getHeadMap() {
        return new HashMap<>();
    }
}
