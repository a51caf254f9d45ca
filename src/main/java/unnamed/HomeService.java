/*
 * Retrofit declaration of four home-screen endpoints, each returning an RxJava Observable of a
 * BaseBean wrapper and, where a map is given, taking its query string from that map.
 */
package unnamed;

import com.ralsario.enterprise.bean.BaseBean;
import com.ralsario.enterprise.main.bean.HomeBannerDataBean;
import com.ralsario.enterprise.main.bean.HomeCardDataBean;
import com.ralsario.enterprise.main.bean.HomeIconPointBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import io.reactivex.Observable;

public interface HomeService {
    /**
     * A leading slash makes Retrofit resolve the path from the host root and ignore any path in
     * the base URL; the paths without one are appended to the base URL.
     */
    @GET("/vip/m/icon/style")
    Observable<BaseBean<ArrayList<HomeIconPointBean>>> getIconStyle();


    @GET("vip/m/message/unreadCount")
    Observable<BaseBean<Integer>> getUnreadCount(@QueryMap() HashMap<String, String> param);

    @GET("vip/m/order/orderCount")
    Observable<BaseBean<HomeCardDataBean>> getOrderCount(@QueryMap() HashMap<String, String> param);

    @GET("/vip/m/banner/list")
    Observable<BaseBean<ArrayList<HomeBannerDataBean>>> getBannerList(@QueryMap() HashMap<String, String> param);

}
