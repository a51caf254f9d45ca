package unnamed;

import com.ralsario.enterprise.bean.BaseBean;
import com.ralsario.enterprise.main.bean.HomeBannerDataBean;
import com.ralsario.enterprise.main.bean.HomeCardDataBean;
import com.ralsario.enterprise.main.bean.HomeIconPointBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements HomeService by creating a HomeService through SyRetrofitHolder for each call, then
 * setting the subscribe and observe schedulers before handing the stream back.
 */
@bth
public final class HomeRepository implements HomeService {
    @Override
    public bbi<BaseBean<ArrayList<HomeIconPointBean>>> getIconStyle() {
        bbi<BaseBean<ArrayList<HomeIconPointBean>>> iconStyle = SyRetrofitHolder.INSTANCE.createService(HomeService.class).getIconStyle();
        // subscribeOn sets where the request runs and observeOn sets where results are delivered.
        // Callers get the stream with both already applied.
        bbi<BaseBean<ArrayList<HomeIconPointBean>>> scheduled = iconStyle.subscribeOn(bsq.b()).observeOn(bcb.a());
        bwq.a(scheduled, "SyRetrofit.create(MainSe\u2026dSchedulers.mainThread())");
        return scheduled;
    }

    @Override
    public bbi<BaseBean<Integer>> getUnreadCount(HashMap<String, String> param) {
        // Every entry of param becomes a query parameter of the GET request.
        bwq.b(param, "param");
        bbi<BaseBean<Integer>> unreadCount = SyRetrofitHolder.INSTANCE.createService(HomeService.class).getUnreadCount(param);
        bbi<BaseBean<Integer>> scheduled = unreadCount.subscribeOn(bsq.b()).observeOn(bcb.a());
        bwq.a(scheduled, "SyRetrofit.create(MainSe\u2026dSchedulers.mainThread())");
        return scheduled;
    }

    @Override
    public bbi<BaseBean<HomeCardDataBean>> getOrderCount(HashMap<String, String> param) {
        bwq.b(param, "param");
        bbi<BaseBean<HomeCardDataBean>> orderCount = SyRetrofitHolder.INSTANCE.createService(HomeService.class).getOrderCount(param);
        bbi<BaseBean<HomeCardDataBean>> scheduled = orderCount.subscribeOn(bsq.b()).observeOn(bcb.a());
        bwq.a(scheduled, "SyRetrofit.create(MainSe\u2026dSchedulers.mainThread())");
        return scheduled;
    }

    @Override
    public bbi<BaseBean<ArrayList<HomeBannerDataBean>>> getBannerList(HashMap<String, String> param) {
        bwq.b(param, "param");
        bbi<BaseBean<ArrayList<HomeBannerDataBean>>> bannerList = SyRetrofitHolder.INSTANCE.createService(HomeService.class).getBannerList(param);
        bbi<BaseBean<ArrayList<HomeBannerDataBean>>> scheduled = bannerList.subscribeOn(bsq.b()).observeOn(bcb.a());
        bwq.a(scheduled, "SyRetrofit.create(MainSe\u2026dSchedulers.mainThread())");
        return scheduled;
    }
}
