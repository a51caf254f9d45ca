/*
 * Builds OkHttp clients whose timeouts and interceptors come from HttpConfig.INSTANCE. Each call
 * to createClient reads the current settings and returns a new client.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientProvider {

    public static final HttpClientProvider instance = new HttpClientProvider();

    private HttpClientProvider() {
    }

    public final OkHttpClient createClient() {
        // Retries on connection failure; the three timeouts are read from HttpConfig as seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(HttpConfig.INSTANCE.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(HttpConfig.INSTANCE.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.INSTANCE.getWriteTimeout(), TimeUnit.SECONDS);

        List<Interceptor> interceptors = HttpConfig.INSTANCE.getInterceptors();
        // Interceptors are added in list order, which is the order OkHttp runs them on a call.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }
}
