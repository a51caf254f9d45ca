/*
 * Loads the three home screen sections and hands them to HomeView: order counts with a weekly
 * chart, banners, and icons for the user's role. Order counts and banners come from
 * HomeRepository. A response with code 0 is shown, and its data is saved as JSON in the home_cache
 * preferences. A null response, another code or an error shows the saved copy instead. Icons are
 * read from the config center for the user's role, and when the icon request returns entries, they
 * are marked with red dots by matching keys.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.enterprise.application.MyApplication;
import com.ralsario.enterprise.bean.BaseBean;
import com.ralsario.enterprise.main.bean.HomeBannerDataBean;
import com.ralsario.enterprise.main.bean.HomeCardDataBean;
import com.ralsario.enterprise.main.bean.HomeCardDataBean.TodayOrdersBean;
import com.ralsario.enterprise.main.bean.HomeCardDataBean.WeekOrdersBean;
import com.ralsario.enterprise.main.bean.HomeIconDataBean;
import com.ralsario.enterprise.main.bean.HomeIconPointBean;
import com.github.mikephil.charting.data.Entry;
import com.dortefen.configcenter.manager.ConfigCenterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public class HomeDataPresenter extends BaseInitializer {
    private HomeRepository api;
    HomeView view;

    /**
     * api is always null at this point, so each presenter builds its own HomeRepository.
     */
    public HomeDataPresenter(HomeView homeView) {
        this.view = homeView;
        if (api == null) {
            api = new HomeRepository();
        }
    }

    /**
     * 更新订单数量
     *
     * @param isRefresh 是否是刷新
     * @param data      请求到的订单数量数据
     */
    private void updateCardData(boolean isRefresh, HomeCardDataBean data) {
        // A null bean leaves the view as it was. This happens with an empty or unparsable cache,
        // or a code-0 response without data.
        if (data != null) {
            // Only fresh server data is cached; data that came from the cache is not written back.
            if (isRefresh) {
                String saveJson = JSONObject.toJSONString(data);
                /* 数据缓存到SP */
                SpUtils.putString(MyApplication.Companion.getContext(),"home_cache","home_card_data_json",saveJson);
            }
            List<TodayOrdersBean> todayOrders = data.getTodayOrders();
            if (todayOrders != null) {
                // Positions 0, 1 and 2 feed the unread messages, the order count and the card
                // info. Any further entries are ignored.
                for (int i = 0; i < todayOrders.size(); i++) {
                    switch (i) {
                        case 0:
                            view.showUnreadMessage(todayOrders.get(i).getNum(), todayOrders.get(i).getStatus());
                            break;
                        case 1:
                            view.showOrderCount(todayOrders.get(i).getNum(), todayOrders.get(i).getStatus());
                            break;
                        case 2:
                            view.showCardInfo(todayOrders.get(i).getNum(), todayOrders.get(i).getStatus());
                            break;
                    }
                }
                // This check sits inside the todayOrders check, so the chart is built only when
                // todayOrders is present.
                List<WeekOrdersBean> weekOrders = data.getWeekOrders();
                if (weekOrders != null) {
                    List<Entry> entries = new ArrayList<>();
                    List<String> dateList = new ArrayList<>();
                    // Each day becomes a point whose x is its index. Three days give x values 0, 1
                    // and 2, with their counts as y. dateList holds the formatted dates in the
                    // same order.
                    for (int i = 0; i < weekOrders.size(); i++) {
                        WeekOrdersBean weekOrdersBean = weekOrders.get(i);
                        dateList.add(DateFormatter.format(weekOrdersBean.getDate()));
                        entries.add(new Entry(i, Float.valueOf(weekOrdersBean.getNum())));
                    }
                    view.showChart(entries, dateList);
                }
            }

        }
    }

    /**
     * 更新轮播图
     *
     * @param isRefresh 是否刷新
     * @param data      轮播图数据列表 json数组
     */
    private void updateBannerData(boolean isRefresh, ArrayList<HomeBannerDataBean> data) {
        // Uses the same caching rule as the card data. An empty list is still cached and shown.
        if (data != null) {
            if (isRefresh) {
                String saveJson = JSONArray.toJSONString(data);
                /* 数据缓存到SP */
                SpUtils.putString(MyApplication.Companion.getContext(),"home_cache","home_banner_data_json",saveJson);
            }
            view.showBanners(data);
        }
    }

    /**
     * 从sp里获取缓存的卡片数据 并转换成bean
     *
     * @return 首页卡片数据bean
     */
    final HomeCardDataBean loadCachedCard() {
        // Empty or unparsable text yields null, and updateCardData ignores a null result.
        String readCache = SpUtils.getString(MyApplication.Companion.getContext(),"home_cache", "home_card_data_json", "");
        HomeCardDataBean result = null;
        if (!TextUtils.isEmpty(readCache)) {
            try {
                result = JSONObject.parseObject(readCache, HomeCardDataBean.class);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    /**
     * 从sp里获取缓存的轮播图数据 并转换成bean列表
     *
     * @return 轮播图数据列表
     */
    final ArrayList<HomeBannerDataBean> loadCachedBanners() {
        // Empty or unparsable text yields null, and updateBannerData ignores a null result.
        String readCache = SpUtils.getString(MyApplication.Companion.getContext(),"home_cache", "home_banner_data_json", "");
        ArrayList<HomeBannerDataBean> result = null;
        if (!TextUtils.isEmpty(readCache)) {
            try {
                result = (ArrayList<HomeBannerDataBean>) JSONObject.parseArray(readCache, HomeBannerDataBean.class);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    /**
     * 获取首页订单数量数据
     *
     * @param params 请求参数
     */
    public void requestCardData(HashMap<String, String> params) {
        api.getOrderCount(params).subscribe(new ResponseConsumer<BaseBean<HomeCardDataBean>>() {
            @Override
            public void onSuccess(BaseBean<HomeCardDataBean> baseBean) {
                HomeCardDataBean result = null;
                boolean isRefresh = false;

                // A null response or a non-zero code falls back to the cache with isRefresh false.
                // Code 0 uses baseBean.data and marks it for caching. Example: code 0 with null
                // data shows nothing and caches nothing.
                if (baseBean == null) {
                    result = loadCachedCard();
                } else if (baseBean.code == 0) {
                    result = baseBean.data;
                    isRefresh = true;
                } else {
                    result = loadCachedCard();
                }
                updateCardData(isRefresh, result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error the cached copy is shown and is not written back.
                throwable.printStackTrace();
                updateCardData(false, loadCachedCard());
            }
        });

    }

    /**
     * 获取图标配置及红点状态
     */
    public void requestIcons() {
        // The module name is role_ plus the user type, so a null type gives role_null. Both
        // callbacks use this list, so the error path still shows the icons, just without red dots.
        final List<HomeIconDataBean> list = JSON.parseArray(
                ConfigCenterManager.getInstance().getModuleContentByKey("role_"+UserSession.INSTANCE.getUserType(),"icon"),HomeIconDataBean.class);

        ResponseConsumer<BaseBean<ArrayList<HomeIconPointBean>>> consumer = new ResponseConsumer<BaseBean<ArrayList<HomeIconPointBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<HomeIconPointBean>> baseBean) {
                // Red dots are merged when the response has entries and the role has icons.
                // Otherwise the configured icons, if any, are shown unchanged.
                if (baseBean != null && baseBean.data != null && baseBean.data.size() > 0 && list != null) {
                    ArrayList<HomeIconPointBean> data = baseBean.data;

                    // Each red-dot entry sets the point on every configured icon with the same
                    // key. Entries with no matching icon change nothing.
                    for (int i = 0; i < data.size(); i++) {
                        HomeIconPointBean iconPointBean = data.get(i);
                        for (int j = 0; j < list.size(); j++) {
                            HomeIconDataBean homeIconDataBean = list.get(j);
                            if (iconPointBean.key.equals(homeIconDataBean.key)) {
                                homeIconDataBean.setPoint(iconPointBean.redShot);
                            }
                        }
                    }
                }

                view.showIcons((ArrayList<HomeIconDataBean>) list);

            }
        };
        api.getIconStyle().subscribe(consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                view.showIcons((ArrayList<HomeIconDataBean>) list);

            }
        });

    }

    /**
     * 获取后台配置的轮播图
     */
    public void requestBanners() {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("location", "app_index");
        api.getBannerList(map).subscribe(new ResponseConsumer<BaseBean<ArrayList<HomeBannerDataBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<HomeBannerDataBean>> baseBean) {
                ArrayList<HomeBannerDataBean> result = null;
                boolean isRefresh = false;

                // Same fallback as requestCardData: a null response or a non-zero code loads the
                // cached banners.
                if (baseBean == null) {
                    result = loadCachedBanners();
                } else if (baseBean.code == 0) {
                    result = baseBean.data;
                    isRefresh = true;
                } else {
                    result = loadCachedBanners();
                }
                updateBannerData(isRefresh, result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                updateBannerData(false, loadCachedBanners());
            }
        });
    }
}
