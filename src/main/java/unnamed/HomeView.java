/*
 * Callbacks that a home screen implements to show icons, card figures, order and unread counts, a
 * chart and a banner carousel; every amount and count arrives as display text.
 */
package unnamed;

import com.ralsario.enterprise.main.bean.HomeBannerDataBean;
import com.ralsario.enterprise.main.bean.HomeIconDataBean;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

//首页View
public interface HomeView {

    // 展示图标列表
    void showIcons(ArrayList<HomeIconDataBean> iconList);

    void showCardInfo(String earnings, String balance);

    void showOrderCount(String todayOrderCount, String historyOrderCount);

    void showUnreadMessage(String unReadInfoCount, String unReadOrderCount);

    // 展示图表
    void showChart(List<Entry> barEntries, List<String> barLabels);

    // 展示轮播图
    void showBanners(ArrayList<HomeBannerDataBean> bannerList);


}
