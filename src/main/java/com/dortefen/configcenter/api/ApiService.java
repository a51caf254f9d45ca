package com.dortefen.configcenter.api;

import com.dortefen.configcenter.bean.AddIndividualConfigBean;
import com.dortefen.configcenter.bean.ConfigBean;
import com.dortefen.configcenter.bean.IndividualConfigBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every call sends its parameters as query string entries, including the two POST calls, which
 * carry no request body.
 */
public interface ApiService {
    @POST("api/addIndividualConfig")
    Call<AddIndividualConfigBean> addSingleIndividualConfig(@QueryMap Map<String, String> map);

    @POST("api/addIndividualConfigs")
    Call<AddIndividualConfigBean> addMoreIndividualConfig(@QueryMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not relative to the
     * base URL path.
     */
    @GET("/api/getIndividualConfig")
    Call<IndividualConfigBean> getIndividualConfig(@QueryMap Map<String, String> map);

    @GET("api/getall/")
    Call<ConfigBean> getALLDataByCityId(@QueryMap Map<String, String> map);

    @GET("api/getallByCityName/")
    Call<ConfigBean> getALLDataByCityName(@QueryMap Map<String, String> map);

    @GET("api/getmoduledetail/")
    Call<ConfigBean> getModuleDataByCityId(@QueryMap Map<String, String> map);

    @GET("api/getmoduledetailByCityName/")
    Call<ConfigBean> getModuleDataByCityName(@QueryMap Map<String, String> map);
}
