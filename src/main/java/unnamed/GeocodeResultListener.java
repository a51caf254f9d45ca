/*
 * Handles the result of a lookup started by PluginActions.geocodeCity. A non-empty POI list
 * becomes a LocalCity whose cityCode holds the first item's latitude and whose cityAlias holds its
 * longitude. The city goes to CityCacheManager and the same pair goes to SpUtils, then the page
 * gets a success with null data. A null result or an empty list answers errorParams.
 */
package unnamed;

import android.content.Context;

import com.cordova.plugins.CD58BasePlugin;

import org.apache.cordova.CallbackContext;

/**
 * Geocodes a city name, caches the coordinates of the first POI under that name and answers
 * the page.
 */
final class GeocodeResultListener implements GeocodeListener {

    final CD58BasePlugin plugin;
    final CallbackContext callback;
    final String cityName;
    final Context context;

    GeocodeResultListener(CD58BasePlugin plugin, CallbackContext callback, String cityName, Context context) {
        this.plugin = plugin;
        this.callback = callback;
        this.cityName = cityName;
        this.context = context;
    }

    @Override
    public void onGeocodeSearched(PoiResult aMapPoiInfos) {
        if (aMapPoiInfos != null && aMapPoiInfos.getPoiList() != null && aMapPoiInfos.getPoiList().size() != 0) {
            LocalCity localCity = new LocalCity();
            localCity.cityName = cityName;
            // Concatenating with an empty string turns the coordinate into its decimal text.
            localCity.cityCode = ((PoiItem) aMapPoiInfos.getPoiList().get(0)).getLatitude() + "";
            localCity.cityAlias = ((PoiItem) aMapPoiInfos.getPoiList().get(0)).getLongitude() + "";
            CityCacheManager.INSTANCE.saveLocalCity(localCity);

            // 保存经纬度
            SpUtils.saveLocation(context, localCity.cityCode + "", localCity.cityAlias + "");
            plugin.success(callback, null);
        } else {
            plugin.errorParams(callback);
        }
    }
}
