/*
 * Wraps an OkHttp response body so that reading it goes through a ProgressSource, which reports
 * progress and completion for the owning request. Length and media type come straight from the
 * wrapped body.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

class ProgressResponseBody extends ResponseBody {

    /**
     * The request and wrapped body are read by ProgressSource for event dispatch and content
     * length.
     */
    HttpRequest request;

    ResponseBody body;

    private HttpDownloadListener listener;

    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody body, HttpRequest request, HttpDownloadListener listener) {
        this.body = body;
        this.request = request;
        this.listener = listener;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is created once and cached, so repeated source() calls share one
        // stream and one running byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }
}
