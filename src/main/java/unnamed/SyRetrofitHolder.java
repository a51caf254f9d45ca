package unnamed;

import android.support.annotation.Keep;
import com.ralsario.lib.common.http.SyRetrofitInitializer;

import retrofit2.Retrofit;

/**
 * One Retrofit for the app's services, built on first use from HttpConfig.
 */
@Keep
public final class SyRetrofitHolder {
    public static final SyRetrofitHolder INSTANCE = new SyRetrofitHolder();
    private Retrofit retrofit;

    private SyRetrofitHolder() {
    }

    public final synchronized <T> T createService(Class<T> service) {
        if (retrofit == null) {
            retrofit = SyRetrofitInitializer.INSTANCE.invoke();
        }
        return retrofit.create(service);
    }
}
