/*
 * Builds one Retrofit client, with a 10-second connect timeout, Gson conversion and RxJava2 call
 * adapters, and exposes config-center endpoints as Observables. Each request method calls the
 * generated ApiService. It then maps the response envelope through one of three nested functions,
 * which return the data when the code is 0 and throw an ApiException otherwise, and subscribes on
 * the io scheduler. The singleton takes the URL from the first getInstance call, and later URLs
 * are ignored.
 */
package com.dortefen.configcenter.http;

import com.dortefen.configcenter.api.ApiService;
import com.dortefen.configcenter.bean.AddIndividualConfigBean;
import com.dortefen.configcenter.bean.ConfigBean;
import com.dortefen.configcenter.bean.IndividualConfigBean;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

public class HttpMethod {

    //超时时间 s
    private final int DAFAULT_TIMEOUT = 10;
    //请求接口
    private static ApiService apiService;
    //Retrofit
    private Retrofit retrofit;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HttpMethod httpMethod;

    private HttpMethod(String url) {
        //初始化OkHttpClient
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(DAFAULT_TIMEOUT, TimeUnit.SECONDS);
        //初始化Retrofit
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();

        // Stored in a static field, so it is set once, by the single instance the constructor ever
        // builds.
        apiService = retrofit.create(ApiService.class);
    }


    /**
     * 获取实例
     */

    public static HttpMethod getInstance(String url) {
        if (null == httpMethod) {
            synchronized (HttpMethod.class) {
                if (null == httpMethod) {
                    // The url is used only here; a later call with a different URL still returns
                    // the client bound to the first base URL.
                    httpMethod = new HttpMethod(url);
                }
            }
        }
        return httpMethod;
    }

    /**
     * 处理Http请求返回的错误码
     */
    final void throwException(int code) {
        // Every nonzero code throws: -2 becomes PARAMS_ERROR (101), -4 becomes a no-arg
        // ApiException with code 0 and a null message, and any other value, for example -3,
        // becomes API_ERROR (102).
        switch (code) {
            case 0:
                break;
            case -2:
                throw new ApiException(ApiException.PARAMS_ERROR);
            case -4:
                throw new ApiException();
            default:
                throw new ApiException(ApiException.API_ERROR);
        }
    }

    /**
     * An exception thrown in the map step reaches the subscriber's onError. Without observeOn,
     * results are delivered on the io thread that subscribeOn picked.
     */
    public Observable<ConfigBean.DataBean> getModuleDataByCityName(Map<String, String> paramsMap) {
        return apiService.getModuleDataByCityName(paramsMap)
                .map(new HttpResultFunc(this))
                .subscribeOn(Schedulers.io());
    }

    public Observable<ConfigBean.DataBean> getModuleDataByCityId(Map<String, String> paramsMap) {
        return apiService.getModuleDataByCityId(paramsMap)
                .map(new HttpResultFunc(this))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same unwrapping as the module lookups, against the getALLDataByCityId endpoint.
     */
    public Observable<ConfigBean.DataBean> getAllDataByCityId(Map<String, String> paramsMap) {
        return apiService.getALLDataByCityId(paramsMap)
                .map(new HttpResultFunc(this))
                .subscribeOn(Schedulers.io());
    }

    public Observable<ConfigBean.DataBean> getAllDataByCityName(Map<String, String> paramsMap) {
        return apiService.getALLDataByCityName(paramsMap)
                .map(new HttpResultFunc(this))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses GetIndividualConfigFunc because this response envelope has its own bean type.
     */
    public Observable<IndividualConfigBean.DataBean> getIndividualConfig(Map<String, String> paramsMap) {
        return apiService.getIndividualConfig(paramsMap)
                .map(new GetIndividualConfigFunc(this))
                .subscribeOn(Schedulers.io());
    }

    /**
     * addMoreIndividualConfig and addSingleIndividualConfig differ only in the endpoint; both
     * unwrap through AddIndividualConfigFunc.
     */
    public Observable<AddIndividualConfigBean.DataBean> addMoreIndividualConfig(Map<String, String> paramsMap) {
        return apiService.addMoreIndividualConfig(paramsMap)
                .map(new AddIndividualConfigFunc(this))
                .subscribeOn(Schedulers.io());
    }

    public Observable<AddIndividualConfigBean.DataBean> addSingleIndividualConfig(Map<String, String> paramsMap) {
        return apiService.addSingleIndividualConfig(paramsMap)
                .map(new AddIndividualConfigFunc(this))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 用于获取module配置信息
     */
    public static class HttpResultFunc
        implements Function<ConfigBean, ConfigBean.DataBean>
    {
        /**
         * Held only to reach the package-private throwException on the owning client.
         */
        final HttpMethod client;

        public HttpResultFunc(HttpMethod httpmethod)
        {
            client = httpmethod;
        }

        /**
         * Returns getData() only when the code is 0, because throwException throws for every other
         * code.
         */
        public ConfigBean.DataBean apply(ConfigBean configBean)
            throws Exception
        {
            int code = configBean.getCode();
            if(configBean.getCode() != 0)
                client.throwException(code);
            return configBean.getData();
        }
    }

    /**
     * 用于获取个性化配置信息
     */
    public static class GetIndividualConfigFunc
    implements Function<IndividualConfigBean, IndividualConfigBean.DataBean> 
    {
        final HttpMethod client;

        public GetIndividualConfigFunc(HttpMethod httpmethod)
        {
            client = httpmethod;
        }

        /**
         * Same rule as HttpResultFunc: any nonzero code throws, and the data is returned only for
         * 0.
         */
        public IndividualConfigBean.DataBean apply(IndividualConfigBean configBean)
            throws Exception
        {
            int code = configBean.getCode();
            if(configBean.getCode() != 0)
                client.throwException(code);
            return configBean.getData();
        }
    }

    /**
     * 用于增加个性化配置信息
     */
    public static class AddIndividualConfigFunc
    implements Function<AddIndividualConfigBean, AddIndividualConfigBean.DataBean> 
    {
        final HttpMethod client;

        public AddIndividualConfigFunc(HttpMethod httpmethod)
        {
            client = httpmethod;
        }

        /**
         * Same rule as HttpResultFunc, applied to add-config responses.
         */
        public AddIndividualConfigBean.DataBean apply(AddIndividualConfigBean configBean)
            throws Exception
        {
            int code = configBean.getCode();
            if(configBean.getCode() != 0)
                client.throwException(code);
            return configBean.getData();
        }
    }
}
