/*
 * Collects request settings through chained setters and turns them into an HttpRequest, whose
 * constructor copies the package-private fields directly. url is the only value that build
 * requires.
 */
package unnamed;

import java.util.Map;

public class HttpRequestBuilder {
    String url;
    Map<Object, Object> params;
    Map<String, String> headers;
    String tag;

    boolean cacheEnabled = false;

    long timeout = 10000;

    String mediaType;
    private boolean built = false;
    ResponseParser parser;
    Object target;

    public HttpRequest build() {
        // url can only be null here if setUrl was never called, because setUrl rejects null.
        if (url == null) {
            throw new IllegalStateException("url == null");
        } else {
            // The new request copies the field values now, so later scalar changes to the builder
            // do not reach it. The params and headers maps are shared by reference.
            return new HttpRequest(HttpRequestBuilder.this);
        }
    }

    public HttpRequestBuilder setTimeout(long timeout) {
        // There is no range check: zero or negative timeouts are stored unchanged.
        this.timeout = timeout;
        return this;
    }

    public HttpRequestBuilder setUrl(String url) {
        if (url == null) {
            // Fails fast on null, so build's own null check only catches a builder where setUrl
            // was never called.
            throw new NullPointerException("url == null");
        } else {
            this.url = url;
            return this;
        }
    }

    public HttpRequestBuilder setParams(Map<Object, Object> params) {
        this.params = params;
        return this;
    }

    public HttpRequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequestBuilder setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }
}
