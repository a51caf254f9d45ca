package unnamed;

import android.support.annotation.Keep;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The HTTP settings every client is built from: the base URL, the interceptors in the order they
 * run, and the time-outs in seconds.
 */
@Keep
public final class HttpConfig {
    public static final HttpConfig INSTANCE = new HttpConfig();
    private String baseUrl = "https://host.example/";
    private final List<Interceptor> interceptors2 = new ArrayList<>();
    private long connectTimeout = 15;
    private long readTimeout = 15;
    private long writeTimeout = 15;

    private HttpConfig() {
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final List<Interceptor> getInterceptors() {
        return interceptors2;
    }

    public final long getConnectTimeout() {
        return connectTimeout;
    }

    public final long getReadTimeout() {
        return readTimeout;
    }

    public final long getWriteTimeout() {
        return writeTimeout;
    }
}
