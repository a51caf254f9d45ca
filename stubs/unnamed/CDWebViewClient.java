/*
 * Stand-in for the web container library (not served), a base the code names in unnamed: the WebView client that tells the page's loading to its interface.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.engine.SystemWebViewEngine;

public class CDWebViewClient extends WebViewClient {
    protected final SystemWebViewEngine engine;
    private CDWebClientInterface clientInterface;

    public CDWebViewClient(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    public void setClientInterface(CDWebClientInterface clientInterface) {
        this.clientInterface = clientInterface;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (clientInterface != null) {
            clientInterface.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (clientInterface != null) {
            clientInterface.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (clientInterface != null) {
            clientInterface.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
