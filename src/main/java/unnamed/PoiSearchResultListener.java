/*
 * Answers a searchPoi request. Result code 0 sends the POIs, converted by
 * LocationHelper.convertToAMapInfos, as one fastjson string under pois. A null result or any other
 * code answers errorParams.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.cordova.plugins.CD58BasePlugin;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

final class PoiSearchResultListener implements PoiSearchListener {

    final CD58BasePlugin plugin;
    final CallbackContext callback;

    PoiSearchResultListener(CD58BasePlugin plugin, CallbackContext callback) {
        this.plugin = plugin;
        this.callback = callback;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult) {
        if (poiResult != null && poiResult.getResultCode() == 0) {

            JSONObject rJson = new JSONObject();
            try {
                // pois holds JSON text rather than a nested array, so the page has to parse it a
                // second time.
                rJson.put("pois", JSON.toJSONString(LocationHelper.convertToAMapInfos(poiResult.getPoiList())));
                plugin.success(callback, rJson);
            } catch (JSONException e) {
                e.printStackTrace();
                plugin.errorParams(callback);
            }
        } else {
            plugin.errorParams(callback);
        }
    }

}
