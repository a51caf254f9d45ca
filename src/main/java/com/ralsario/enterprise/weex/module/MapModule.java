/*
 * Gives Weex pages the current location and a point-of-interest search. getLocation first serves a
 * cached LocalCity from CityCacheManager if it is recent enough. Otherwise it starts a location
 * request whose first result is cached back into CityCacheManager and SpUtils. getPois forwards a
 * keyword search to LocationHelper. Both methods answer through SyWxResultData maps, with latitude
 * and longitude sent as strings.
 */
package com.ralsario.enterprise.weex.module;

import android.text.TextUtils;

import com.eldabex.lib.location.SyLocation;
import com.eldabex.lib.location.SyLocationListener;
import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.CityCacheManager;
import unnamed.LocalCity;
import unnamed.LocationHelper;
import unnamed.PoiResult;
import unnamed.PoiSearchListener;
import unnamed.SpUtils;

public class MapModule extends WXModule{


    @JSMethod(uiThread = false)
    public void getLocation(final JSCallback callback){

        LocalCity localCity = CityCacheManager.INSTANCE.getLocalCity();
        SyWxResultData syWxResultData = new SyWxResultData();

        // The cache is used when updateTime is within the configured duration in milliseconds. For
        // example, with a duration of 600000 and an entry saved 300000 ms ago, updateTime >= now -
        // 600000 holds and no new fix is requested.
        if(localCity != null && localCity.updateTime >= (System.currentTimeMillis() - AppConfig.INSTANCE.getCacheDuration())) {
            Map locationMap = new HashMap();
            locationMap.put("city",localCity.cityName);
            // The fresh-location branch below stores latitude in cityCode and longitude in
            // cityAlias, so they are read back from those fields.
            locationMap.put("lat",localCity.cityCode);
            locationMap.put("lng",localCity.cityAlias);
            Map result = syWxResultData.getMap(true,locationMap);
            // Saving the cached coordinates again keeps SpUtils in step with what the page
            // receives.
            SpUtils.saveLocation(mWXSDKInstance.getContext(),localCity.cityCode+"",localCity.cityAlias+"");
            if(callback != null){
                callback.invoke(result);
            }

        } else {

            LocationHelper.getInstance().startLocation(new SyLocationListener() {
                @Override
                public void onLocationChanged(SyLocation syLocation) {
                    SyWxResultData syWxResultData = new SyWxResultData();
                    Map map = null;
                    // An error code of 0 marks a usable fix. Any other code, or a null location,
                    // gives a failure result and nothing is cached.
                    if(syLocation != null && syLocation.getErrorCode() == 0){
                        Map locationMap = new HashMap();
                        locationMap.put("city",syLocation.getCityName());
                        locationMap.put("lat",syLocation.getLatitude()+"");
                        locationMap.put("lng",syLocation.getLongitude()+"");
                        map = syWxResultData.getMap(true,locationMap);
                        // The new fix becomes the cache entry that later getLocation calls check.
                        LocalCity locationBean = new LocalCity();
                        locationBean.cityName = syLocation.getCityName();
                        locationBean.cityCode = syLocation.getLatitude()+"";
                        locationBean.cityAlias = syLocation.getLongitude()+"";

                        CityCacheManager.INSTANCE.saveLocalCity(locationBean);
                        SpUtils.saveLocation(mWXSDKInstance.getContext(),syLocation.getLatitude()+"",syLocation.getLongitude()+"");

                    }else{
                        map = syWxResultData.getMap(false,null);
                    }
                    if(callback != null){
                        callback.invoke(map);
                    }
                    // Stopping inside the callback ends the request after the first reported
                    // location, whether it succeeded or not, so each call yields one answer.
                    LocationHelper.getInstance().stopLocation();
                }
            });
        }
    }

    @JSMethod(uiThread = false)
    public void getPois(Map<String, String> parameters,final JSCallback callback){
        // Without a callback or parameters the search is not run, since there would be no one to
        // answer.
        if(callback != null && parameters != null){
            String keyword = parameters.get("keyword");

            if(TextUtils.isEmpty(keyword)){
                SyWxResultData syWxResultData = new SyWxResultData();
                callback.invoke(syWxResultData.getMap(false,null));
            }else {
                // The "type" parameter is passed as the city code. Missing values become empty
                // strings rather than null.
                String cityCode = parameters.get("type") == null ? "" : parameters.get("type");
                String cityName = parameters.get("city") == null ? "" : parameters.get("city");

                LocationHelper.getInstance().requestPoiSearch(keyword, cityName, cityCode, new PoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult) {

                        SyWxResultData syWxResultData = new SyWxResultData();
                        Map map = null;
                        if(poiResult != null && poiResult.getErrorCode() == 0){
                            Map dataMap = new HashMap();
                            dataMap.put("pois", LocationHelper.convertToAMapInfos(poiResult.getPois()));
                            // On success the data is a map with a single "pois" entry.
                            map = syWxResultData.getMap(true,dataMap);
                        }else{
                            map = syWxResultData.getMap(false,null);
                        }
                        callback.invoke(map);
                    }
                });
            }
        }
    }
}
