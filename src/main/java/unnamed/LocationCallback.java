/*
 * Answers a getLocation request with a fresh location fix. The city name, latitude and longitude
 * go to the page as city, lat and lng. The same LocalCity, with latitude in cityCode and longitude
 * in cityAlias, is then cached, and this cache is what later getLocation calls reuse while it is
 * fresh.
 */
package unnamed;

import com.cordova.plugins.CD58BasePlugin;
import com.eldabex.lib.location.SyLocation;
import com.eldabex.lib.location.SyLocationListener;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

final class LocationCallback implements SyLocationListener {

    final CD58BasePlugin plugin;
    final CallbackContext callback;

    LocationCallback(CD58BasePlugin plugin, CallbackContext callback) {
        this.plugin = plugin;
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(SyLocation aMapLocation) {
        try {
            LocalCity localCity = new LocalCity();
            localCity.cityName = aMapLocation.getCityName();
            localCity.cityCode = "" + aMapLocation.getLatitude();
            localCity.cityAlias = "" + aMapLocation.getLongitude();
            JSONObject rJson = new JSONObject();
            rJson.put("city", localCity.cityName);
            rJson.put("lat", localCity.cityCode);
            rJson.put("lng", localCity.cityAlias);
            // Success is sent before the cache write, so the page is answered even if caching
            // fails.
            plugin.success(callback, rJson);

            CityCacheManager.INSTANCE.saveLocalCity(localCity);
        } catch (JSONException je) {
            je.printStackTrace();
            plugin.errorParams(callback);
        }
        // Runs after both the success path and the JSONException path, so every update this
        // listener receives also stops location.
        LocationHelper.getInstance().stopLocation();
    }
}
