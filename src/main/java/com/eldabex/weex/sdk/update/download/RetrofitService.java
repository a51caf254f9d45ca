/*
 * Retrofit endpoints returning RxJava Observables; both take a full URL, one streams a file body
 * and the other sends query parameters.
 */
package com.eldabex.weex.sdk.update.download;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface RetrofitService {

    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String url);
    /**
     * Wrapping in Response keeps the status code and headers.
     */
    @GET
    Observable<Response<ResponseBody>> reqGet(@Url String url, @QueryMap Map<String, String> parameters);
}
