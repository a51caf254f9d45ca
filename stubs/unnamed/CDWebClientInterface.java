/*
 * Stand-in for the web container library (not served), a base the code names in unnamed: who is told of a page's loading.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface CDWebClientInterface {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
