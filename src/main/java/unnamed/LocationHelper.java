/*
 * Wraps one eagerly created LocationHelper around a location manager and a geocode client. It
 * offers location start and stop, a lookup by coordinates, a POI search, and a converter from
 * PoiItem to AMapInfoBean. init must run before the other instance methods. startLocation and
 * stopLocation log and return while the manager is still null, but requestAddressByLatLng and
 * requestPoiSearch use geocodeClient without a check. Results come back only through the listeners
 * passed in.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsario.enterprise.amap.AMapInfoBean;
import com.ralsario.enterprise.application.MyApplication;
import com.eldabex.lib.location.SyLocationClientOption;
import com.eldabex.lib.location.SyLocationListener;
import com.eldabex.lib.location.SyLocationManager;

import java.util.ArrayList;

/**
 * 定位组件
 */
public class LocationHelper {

    private static LocationHelper instance = new LocationHelper();

    private SyLocationManager locationManager = null;
    private SyLocationClientOption clientOption = null;
    private GeocodeClient geocodeClient = null;

    private LocationHelper() {

    }

    public void init(Context context) {
        // Each call replaces the option, the manager and the client. The manager uses the given
        // context, while the geocode client always uses the application instance.
        clientOption = new SyLocationClientOption.Builder().coordinate(1).build();
        locationManager = new SyLocationManager(context);

        geocodeClient = new GeocodeClient(MyApplication.Companion.getInstance());

    }

    /**
     * 获取定位的地址
     *
     * @param syLocationListener
     */
    public void startLocation(SyLocationListener syLocationListener) {
        if (locationManager == null) {
            Log.e("AMapUtil", "syLocationManager 参数 为Null");
            return;
        }
        locationManager.startLocation(clientOption, syLocationListener);
    }

    /**
     * 通过 经纬度获得 城市名称
     *
     * @param latLng
     */
    public void requestAddressByLatLng(String latLng, GeocodeListener geocodeListener) {

        GeocodeRequest request = new GeocodeRequestBuilder()
                .keyword(latLng)
                .category(latLng)
                .pageNumber(1)
                .build();

        geocodeClient.geocode(request, geocodeListener);
    }

    /**
     * 模糊查询
     *
     * @param query POI查询条件-目标点
     * @param city  城市名称
     * @param listener
     */
    public void requestPoiSearch(String query, String city, String catalog, PoiSearchListener listener) {

        // TextUtils.isEmpty is true for null or "", so such a query returns without a request and
        // the listener is never called.
        if (TextUtils.isEmpty(query)) return;

        // Only the first page is requested, with up to 20 results.
        GeocodeRequest request = new GeocodeRequestBuilder()
                .category(catalog)
                .pageSize(20)//单页显示条数
                .keyword(query)
                .city(city)
                .coordinateType(1)
                .pageNumber(1)
                .build();

        geocodeClient.searchPoi(request, listener);
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationManager == null) {
            Log.e("AMapUtil", "syLocationManager 参数 为Null");
            return;
        }
        locationManager.stopLocation();
    }

    public static LocationHelper getInstance() {
        return instance;
    }

    /**
     * infos must not be null, because the for-each loop would throw NullPointerException; null
     * elements are skipped. Coordinates become strings through concatenation, and null or empty
     * text fields become "". For example, a PoiItem with latitude 31.2 and a null city yields
     * "31.2" and "".
     */
    public static ArrayList convertToAMapInfos(ArrayList<PoiItem> infos) {
        ArrayList<AMapInfoBean> amaps = new ArrayList<>();
        for (PoiItem clusterItem : infos) {
            if (clusterItem != null) {
                AMapInfoBean amap = new AMapInfoBean();
                amap.setLatitude(clusterItem.getLatitude() + "");
                amap.setLongitude(clusterItem.getLongitude() + "");
                amap.setType(TextUtils.isEmpty(clusterItem.getType()) ? "" : clusterItem.getType());
                amap.setAddress(TextUtils.isEmpty(clusterItem.getAddress()) ? "" : clusterItem.getAddress());
                amap.setCity(TextUtils.isEmpty(clusterItem.getCity()) ? "" : clusterItem.getCity());
                amap.setName(TextUtils.isEmpty(clusterItem.getName()) ? "" : clusterItem.getName());
                amaps.add(amap);
            }
        }
        return amaps;
    }
}
