/*
 * Holds one HTTP request's settings and delivers its outcome. dispatchEvent sends an event string
 * to the download listener when one is set. Otherwise it goes to the response callback, first
 * parsed from JSON into the target's class when a target exists. Failures go to the error
 * callback. The total and downloaded byte counts must be set before a start or progress event is
 * dispatched, because the listener reads them then. buildUrl merges params into url in place.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;

public class HttpRequest {
    protected HttpDownloadListener progressListener; //进度监听
    protected String url;
    protected Map<Object, Object> params;
    protected Map<String, String> headers;
    protected String tag;
    /**
     * This default holds only for the no-argument constructor; the builder constructor overwrites
     * it with the builder's value.
     */
    protected long timeout = 10000L;
    protected boolean cacheEnabled = false;
    protected boolean silent = false;
    protected String mediaType;
    protected ResponseParser parser;
    /**
     * A non-null target switches dispatchEvent to parsing: its runtime class is the type the JSON
     * is parsed into, and the parsed object then replaces it.
     */
    protected Object target;
    private long totalBytes;
    private long downloadedBytes;

    protected ResponseCallback callback;
    protected ErrorCallback errorCallback;

    public ResponseCallback getCallback() {
        return callback;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void notifyError(Exception e) {
        if (errorCallback != null) {
            // A null exception still reaches the error callback, with a generic message.
            if (e != null)
                errorCallback.onError(e.getMessage());
            else
                errorCallback.onError("Request failed");
        }
    }

    public void dispatchEvent(String event) {
        try {
            // When a progress listener exists, every event goes to it and the response callback is
            // never reached. Event names it does not know are dropped.
            if (progressListener != null) {
                if ("downloadCompleted".equals(event)) {
                    progressListener.onCompleted();
                } else if ("downloadStart".equals(event)) {
                    progressListener.onStart(totalBytes);
                } else if ("downloadFail".equals(event)) {
                    progressListener.onFailed();
                } else if ("downloadProgress".equals(event)) {
                    progressListener.onProgress(downloadedBytes, totalBytes);
                }
            } else if (callback != null && event != null) {
                try {
                    if (target != null) {
                        // Overwrites target with the parsed object, whose class then drives any
                        // later parse.
                        target = parseResponse(event);
                        callback.onResponse(target);
                    } else {
                        callback.onResponse(event);
                    }
                } catch (Exception e) {
                    // If parsing or the callback threw, the callback is retried with the raw
                    // string. Only if that also throws does it receive null.
                    try {
                        callback.onResponse(event);
                        return;
                    } catch (Exception ex) {
                        // Just ignore
                    }
                    callback.onResponse(null);
                }
            } else if (errorCallback != null) {
                errorCallback.onError("Request failed");
            }
        } catch (Exception e) {
            if (errorCallback != null) {
                errorCallback.onError("Request failed");
            }
        }

    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public HttpRequest() {
    }

    /**
     * The builder supplies no progress listener, callbacks or silent flag, so these keep their
     * defaults until the setters are called.
     */
    public HttpRequest(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.params = builder.params;
        this.headers = builder.headers;
        this.tag = builder.tag;

        this.timeout = builder.timeout;
        this.cacheEnabled = builder.cacheEnabled;

        this.mediaType = builder.mediaType;
        this.parser = builder.parser;
        this.target = builder.target;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    protected Object parseResponse(String content) throws JSONException {
        JsonParserBuilder jsonParserBuilder = new JsonParserBuilder();
        // A fresh parser is built on each call. target must be non-null here, because its runtime
        // class selects the result type.
        return jsonParserBuilder.initialize().configure().build().parse(content, target.getClass());
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public String buildUrl() {
        if (params != null) {
            // The merged URL is stored back into url, so each call starts from the output of the
            // previous one.
            url = UrlUtils.appendParams(url, params);
        }
        return url;
    }

    public Map<Object, Object> getParams() {
        return params;
    }
}
