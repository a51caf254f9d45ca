/*
 * Static handlers for Cordova plugin actions. Each answers the CallbackContext through
 * plugin.success or errorParams, either directly or from a listener. getLocation, searchPoi and
 * geocodeCity hand off to LocationHelper with a listener that answers later, while the other
 * handlers answer before returning. Malformed params in searchPoi, geocodeCity and switchUser
 * throw JSONException to the caller without answering the page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cordova.plugins.CD58BasePlugin;
import com.ralsario.enterprise.bean.UserInfoBean;
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean;
import com.eldabex.weex.sdk.utils.SyWxNavSetterUtil;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件处理类
 */

public class PluginActions {

    public static void getLocation(CD58BasePlugin _this,final CallbackContext callbackContext) {
        // A null plugin returns without ever answering the callback.
        if (_this != null) {
            LocalCity localCity = CityCacheManager.INSTANCE.getLocalCity();
            // 缓存未过期时直接返回缓存的定位
            if (localCity != null && localCity.updateTime >= System.currentTimeMillis() - AppConfig.INSTANCE.getCacheDuration()) {
                JSONObject rJson = new JSONObject();
                try {
                    rJson.put("city", localCity.cityName);
                    rJson.put("lat", localCity.cityCode);
                    rJson.put("lng", localCity.cityAlias);
                    _this.success(callbackContext, rJson);
                } catch (JSONException je) {
                    je.printStackTrace();
                    _this.errorParams(callbackContext);
                }
            } else {
                // LocationCallback answers the page, caches the new city and stops location.
                LocationHelper.getInstance().startLocation(new LocationCallback(_this,callbackContext));
            }
        }
    }

    /**
     * weex打开
     */
    public static void openWeex(CD58BasePlugin _this,final CallbackContext callbackContext,Context context,String params) throws JSONException {
        if(TextUtils.isEmpty(params)){
            _this.errorParams(callbackContext);
        }else{
            // fastjson parses the trimmed params into SyWxSetterBean, and the view bar flag is
            // then forced on regardless of what the page sent.
            SyWxSetterBean syWxSetterBean = com.alibaba.fastjson.JSONObject.parseObject(params.trim(), SyWxSetterBean.class);
            syWxSetterBean.setOpenAddViewBar(true);
            SyWxNavSetterUtil.syweexjump(context, syWxSetterBean);
            // Success is sent with an empty object right after the jump starts.
            _this.success(callbackContext,new JSONObject());
        }
    }

    public static void setFloatingVisible(CD58BasePlugin _this,final CallbackContext callbackContext,Context context, boolean result) throws JSONException {
        if (result) {
            // Showing requires an Activity context, otherwise nothing is shown, yet success is
            // still sent. Hiding works from any context.
            if (context instanceof Activity) {
                FloatingButton.getInstance().show();
            }
        } else {
            FloatingButton.getInstance().hide();
        }
        _this.success(callbackContext,new JSONObject());
    }

    public static void searchPoi(CD58BasePlugin _this, final CallbackContext callbackContext, String params) throws JSONException {
        JSONObject paramObj = new JSONObject(params);
        // optString returns an empty string for a missing key, so absent fields are searched as
        // empty instead of failing.
        String keyWord = paramObj.optString("keyword");
        String city = paramObj.optString("city");
        String type = paramObj.optString("type");
        // PoiSearchResultListener answers once the search results arrive.
        LocationHelper.getInstance().requestPoiSearch(keyWord, city, type, new PoiSearchResultListener(_this,callbackContext));
    }

    public static void geocodeCity(final CD58BasePlugin _this, final CallbackContext callbackContext, final Context context, String params) throws JSONException {
        if (TextUtils.isEmpty(params)) {
            _this.errorParams(callbackContext);
        } else {
            JSONObject jsonObject = new JSONObject(params);
            // getString throws JSONException when cityName is missing, so the callback is left
            // unanswered.
            String substr = jsonObject.getString("cityName");
            LocationHelper.getInstance().requestAddressByLatLng(substr,new GeocodeResultListener(_this,callbackContext,substr,context));
        }
    }

    public static void switchUser(CD58BasePlugin _this,final CallbackContext callbackContext,Context context,String params) throws JSONException {
        if(TextUtils.isEmpty(params)){
            _this.errorParams(callbackContext);
        }else {
            JSONObject jsonObject = new JSONObject(params);
            // Both keys are required, and getString throws JSONException if either is missing.
            String userId = jsonObject.getString("userId");
            String userName = jsonObject.getString("userName");
            UserInfoBean userInfoBean = UserSession.INSTANCE.getUserInfo();
            if (userInfoBean == null) {
                _this.errorParams(callbackContext);
                return;
            }
            // Only the sub-user fields change, and the updated bean is stored back through
            // setUserInfo.
            userInfoBean.subUserId = userId;
            userInfoBean.subUserName = userName;
            UserSession.INSTANCE.setUserInfo(userInfoBean);
            SpUtils.putBoolean(context, "webview_refresh", true);
            // setText ignores an empty name, so the button keeps its previous label.
            FloatingButton.getInstance().setText(userName);
            _this.success(callbackContext,new JSONObject());
        }
    }
}
