/*
 * Stand-in for the web container library (not served), a base the code names in unnamed: the chrome client: the progress bar and the file chooser hooks.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewEngine;

public class CDWebChromeClient extends WebChromeClient {
    protected final SystemWebViewEngine engine;
    protected CDWebClientInterface clientInterface;

    public CDWebChromeClient(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    public void setCDWebClientInterface(CDWebClientInterface clientInterface) {
        this.clientInterface = clientInterface;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (engine != null) {
            engine.getView().showProgress(newProgress < 100);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }
}
