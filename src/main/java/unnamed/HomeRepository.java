/*
 * Implements HomeService by handing each call to a Retrofit-made HomeService from
 * SyRetrofitHolder. Each method creates that service anew, subscribes on the RxJava io scheduler
 * and delivers results on the Android main thread, so subscribers can touch views directly. The
 * methods that take a query map reject a null map with a Kotlin intrinsic check before any service
 * is built.
 */
package unnamed;

import com.ralsario.enterprise.bean.BaseBean;
import com.ralsario.enterprise.main.bean.HomeBannerDataBean;
import com.ralsario.enterprise.main.bean.HomeCardDataBean;
import com.ralsario.enterprise.main.bean.HomeIconPointBean;

import java.util.ArrayList;
import java.util.HashMap;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRepository implements HomeService {
    @Override
    public Observable<BaseBean<ArrayList<HomeIconPointBean>>> getIconStyle() {
        Observable<BaseBean<ArrayList<HomeIconPointBean>>> iconStyle = SyRetrofitHolder.INSTANCE.createService(HomeService.class).getIconStyle();
        // subscribeOn sets the thread that performs the call; observeOn moves every emission,
        // error and completion to the main thread.
        return iconStyle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseBean<Integer>> getUnreadCount(HashMap<String, String> param) {
        // Throws at once on a null map, naming the parameter "param", so no request is built.
        Intrinsics.checkParameterIsNotNull(param, "param");
        Observable<BaseBean<Integer>> unreadCount = SyRetrofitHolder.INSTANCE.createService(HomeService.class).getUnreadCount(param);
        return unreadCount.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseBean<HomeCardDataBean>> getOrderCount(HashMap<String, String> param) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        Observable<BaseBean<HomeCardDataBean>> orderCount = SyRetrofitHolder.INSTANCE.createService(HomeService.class).getOrderCount(param);
        return orderCount.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseBean<ArrayList<HomeBannerDataBean>>> getBannerList(HashMap<String, String> param) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        Observable<BaseBean<ArrayList<HomeBannerDataBean>>> bannerList = SyRetrofitHolder.INSTANCE.createService(HomeService.class).getBannerList(param);
        return bannerList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
