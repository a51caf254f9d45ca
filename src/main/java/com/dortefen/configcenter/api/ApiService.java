/*
 * Declares the Retrofit HTTP endpoints of the config service; each call sends its map entries as
 * URL query parameters and returns an RxJava Observable emitting the parsed response bean.
 */
package com.dortefen.configcenter.api;

import com.dortefen.configcenter.bean.AddIndividualConfigBean;
import com.dortefen.configcenter.bean.ConfigBean;
import com.dortefen.configcenter.bean.IndividualConfigBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    @POST("api/addIndividualConfig")
    Observable<AddIndividualConfigBean> addSingleIndividualConfig(@QueryMap Map<String, String> map);

    @POST("api/addIndividualConfigs")
    Observable<AddIndividualConfigBean> addMoreIndividualConfig(@QueryMap Map<String, String> map);

    @GET("/api/getIndividualConfig")
    Observable<IndividualConfigBean> getIndividualConfig(@QueryMap Map<String, String> map);

    @GET("api/getall/")
    Observable<ConfigBean> getALLDataByCityId(@QueryMap Map<String, String> map);

    @GET("api/getallByCityName/")
    Observable<ConfigBean> getALLDataByCityName(@QueryMap Map<String, String> map);

    @GET("api/getmoduledetail/")
    Observable<ConfigBean> getModuleDataByCityId(@QueryMap Map<String, String> map);

    @GET("api/getmoduledetailByCityName/")
    Observable<ConfigBean> getModuleDataByCityName(@QueryMap Map<String, String> map);
}
