/*
 * Builds the home screen from a rotating banner, an icon grid, three pairs of count and caption
 * text views and a line chart, all filled by HomeDataPresenter through the HomeView callbacks.
 * initView looks up the widgets and styles the chart, and initData creates the presenter and wires
 * the grid and banner. loadData runs on each resume and whenever the fragment is shown again,
 * asking the presenter for banners, icons and card data. The show methods store the lists that the
 * banner and grid click handlers later index by position, and those handlers turn a click into a
 * navigation call.
 */
package com.ralsario.enterprise.main.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.enterprise.R;
import com.ralsario.enterprise.base.view.fragment.SyBaseFragment;
import com.ralsario.enterprise.main.bean.HomeBannerDataBean;
import com.ralsario.enterprise.main.bean.HomeIconDataBean;
import com.ralsario.lib.common.bean.ValueNotNullHashMap;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean;
import com.eldabex.weex.sdk.utils.SyWxNavSetterUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.HomeDataPresenter;
import unnamed.HomeView;
import unnamed.IconGridAdapter;
import unnamed.JumpRouter;
import unnamed.UserSession;
import com.bumptech.glide.Glide;

public class HomeFragment extends SyBaseFragment implements AdapterView.OnItemClickListener, OnBannerListener, HomeView {
    private GridView iconGrid;
    private Banner banner;


    private TextView allCarNumber;
    private TextView allCarText;

    private TextView serviceCarNumber;
    private TextView serviceCarText;

    private TextView accomplishCarNumber;
    private TextView accomplishCarText;

    private HomeDataPresenter presenter;

    private IconGridAdapter iconAdapter;
    
    private LineChart lineChart;

    /**
     * Set only by showIcons; onItemClick indexes it by grid position, so it must be the same list
     * the adapter displays.
     */
    private ArrayList<HomeIconDataBean> iconList;
    /**
     * Set only by showBanners and indexed by OnBannerClick with the banner position.
     */
    private ArrayList<HomeBannerDataBean> bannerList;

    /**
     * Styles the X axis and one smoothed, filled series, then replaces the chart data; showChart
     * calls this only with non-empty lists.
     */
    private void drawLineChart(final List<Entry> entryList, final List<String> labels) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);  //设置X轴 数据在坐标点的位置
        xAxis.setTextSize(12f);  //设置X轴文本显示的大小
        xAxis.setTextColor(Color.parseColor("#999999")); //设置X轴文本颜色
        // Keeps axis labels at least 2 x units apart.
        xAxis.setGranularity(2f);
        xAxis.setLabelCount(6);  //设置X轴坐标数量
        xAxis.setGridColor(Color.parseColor("#E8E8E8"));
        xAxis.setDrawAxisLine(false); //设置X轴文本上下线
        xAxis.setDrawGridLines(false);
        //按坐标值循环取对应标签
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Wraps any x value into the label list; for example, with 6 labels, x = 7 gives
                // index 1, and the int cast drops fractions first.
                return labels.get((int) value % labels.size());
            }
        });

        //设置数据
        LineDataSet dataSet = new LineDataSet(entryList, "");
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setCubicIntensity(0.2f);
        dataSet.setDrawFilled(true); //设置阴影
        dataSet.setDrawCircles(true);
        dataSet.setLineWidth(2f);  //设置曲线的线宽
        dataSet.setCircleRadius(4f);  //设置曲线的圆点
        dataSet.setColor(Color.parseColor("#D2AD60")); //设置连线的颜色
        dataSet.setFillColor(Color.parseColor("#D2AD60"));
        dataSet.setCircleColor(Color.parseColor("#FFCD41")); //设置圆点颜色
        // Point values are not drawn, so the value formatter and value text size and color below
        // only matter if this is switched back on.
        dataSet.setDrawValues(false);
        dataSet.setValueFormatter(new LargeValueFormatter());
        dataSet.setDrawCircleHole(false);
        LineData data = new LineData(dataSet);
        data.setValueTextSize(15f);   //设置X轴坐标点上的文字的大小
        data.setValueTextColor(Color.parseColor("#D9B86D")); //设置X轴文字的颜色
        data.setHighlightEnabled(true);
        lineChart.setData(data);
        lineChart.invalidate();

    }

    @Override
    public void OnBannerClick(int position) {
        // Ignores positions past the end of the last list given to showBanners.
        if (position < bannerList.size()) {
            SyWxSetterBean bean = new SyWxSetterBean();
            String redirectType = bannerList.get(position).getRedirectType();
            if (!TextUtils.isEmpty(redirectType)) {
                // Maps "1" to type 3 and "2" to type 1; any other number leaves the type unset but
                // still jumps with the url, and an empty redirectType does nothing.
                switch (Integer.valueOf(redirectType)) {
                    case 1:
                        bean.setType(3);
                        break;
                    case 2:
                        bean.setType(1);
                        break;
                }

                bean.setUrl(bannerList.get(position).getRedictUrl());
                SyWxNavSetterUtil.syweexjump(getActivity(), bean);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        banner = getRootView().findViewById(R.id.vp_fragment_home_banner);
        iconGrid = getRootView().findViewById(R.id.gv_fragment_home_icon);

        allCarNumber = getRootView().findViewById(R.id.tv_all_car_data_number);
        allCarText = getRootView().findViewById(R.id.tv_all_car_data_text);

        serviceCarNumber = getRootView().findViewById(R.id.tv_service_car_data_number);
        serviceCarText = getRootView().findViewById(R.id.tv_service_car_data_text);

        accomplishCarNumber = getRootView().findViewById(R.id.tv_accomplish_car_data_number);
        accomplishCarText = getRootView().findViewById(R.id.tv_accomplish_car_data_text);
        
        lineChart = rootView.findViewById(R.id.lc_pline_chart);
        setupChart();
    }

    /**
     * Sends three presenter requests on every call and relies on presenter having been created in
     * initData.
     */
    private void loadData() {
        presenter.requestBanners();
        presenter.requestIcons();
        HashMap<String, String> requestParams = new ValueNotNullHashMap<>();
        // Only user types 10 and 11 send subUserId; every other type requests card data with an
        // empty parameter map.
        switch (UserSession.INSTANCE.getUserType()) {
            case 10:
            case 11:
                //subUserId 为子账号
                requestParams.put("subUserId", UserSession.INSTANCE.getUserInfo().subUserId);
                break;

            default:
                break;
        }
        presenter.requestCardData(requestParams);
    }

    /**
     * Makes the chart display only, with no touch, drag, zoom, side axes, legend or description;
     * the no-data text shows until drawLineChart sets data.
     */
    private void setupChart() {
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        lineChart.setNoDataText("抱歉，暂无用车数据");
    }

    @Override
    public void initData() {
        // The presenter gets this fragment as its HomeView, so its results come back through the
        // show methods below.
        presenter = new HomeDataPresenter(this);
        iconAdapter = new IconGridAdapter(getActivity());
        iconGrid.setOnItemClickListener(this);
        iconGrid.setAdapter(iconAdapter);
        // The banner advances on its own every 4000 ms and reports clicks to OnBannerClick.
        banner.isAutoPlay(true).setDelayTime(4000).setOnBannerListener(this).setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // showBanners hands the banner HomeBannerDataBean objects, so each image path is a
                // bean whose picUrl is loaded; other path types leave the image untouched.
                if (path instanceof HomeBannerDataBean) {
                    Glide.with(context)
                            .load((((HomeBannerDataBean) path).getPicUrl()))
                            .into(imageView);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner's automatic scrolling when the view is torn down.
        banner.stopAutoPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hidden fragment that is shown again gets no onResume, so data is reloaded here as
        // well.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (position < iconList.size()) {
            // The target is the configured host followed by the icon's relative url; it is built
            // before the empty check but used only when url is non-empty.
            String richUrl = AppConfig.INSTANCE.getHostUrl() + iconList.get(position).url;
            if (!TextUtils.isEmpty(iconList.get(position).url)) {
                ImageView pointIt = view.findViewById(R.id.iv_home_fragmen_icon_item_spots);
                // When the item's dot is showing, a tabIndex parameter is appended: 2 for key
                // "longTermOrder", 1 otherwise; for example, host + "order?a=1" becomes host +
                // "order?a=1&tabIndex=1".
                if (pointIt.getVisibility() == View.VISIBLE) {
                    //长租使用
                    int tab = 1;
                    if ("longTermOrder".equals(iconList.get(position).key)) {
                        tab = 2;
                    }
                    if (richUrl.contains("?")) {
                        richUrl = richUrl + "&tabIndex=" + tab;
                    } else {
                        richUrl = richUrl + "?tabIndex=" + tab;
                    }
                }
                JumpRouter.getInstance().jump(view.getContext(), richUrl.trim());

                // Hides the dot on this item view after the jump, so a later click on it adds no
                // tabIndex.
                pointIt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showUnreadMessage(String connter, String desc) {
        // Null or empty text is shown as an empty string; this callback fills the all-car pair.
        allCarNumber.setText(TextUtils.isEmpty(connter) ? "" : connter);
        allCarText.setText(TextUtils.isEmpty(desc) ? "" : desc);
    }

    @Override
    public void showIcons(ArrayList<HomeIconDataBean> icons) {
        // A null list is ignored, keeping the previous icons and iconList.
        if (icons != null) {
            iconList = icons;
            iconAdapter.setIcons(iconList);
        }
    }

    @Override
    public void showChart(List<Entry> entries, List<String> desc) {
        // Draws only when both lists are non-null and non-empty; otherwise the chart keeps its
        // current data or the no-data text.
        if (entries != null && desc != null && entries.size() >= 1 && desc.size() >= 1) {
            drawLineChart(entries, desc);
        }
    }

    @Override
    public void showOrderCount(String orderCount, String desc) {
        // Fills the service-car pair, with null or empty text shown as an empty string.
        serviceCarNumber.setText(TextUtils.isEmpty(orderCount) ? "" : orderCount);
        serviceCarText.setText(TextUtils.isEmpty(desc) ? "" : desc);
    }

    @Override
    public void showBanners(ArrayList<HomeBannerDataBean> banners) {
        // A null list keeps the previous banners; otherwise the banner is restarted with the new
        // list after setImages.
        if (banners != null) {
            bannerList = banners;
            banner.setImages(bannerList);
            banner.start();
        }
    }

    @Override
    public void showCardInfo(String orderCount, String desc) {
        // Fills the accomplished-car pair, with null or empty text shown as an empty string.
        accomplishCarNumber.setText(TextUtils.isEmpty(orderCount) ? "" : orderCount);
        accomplishCarText.setText(TextUtils.isEmpty(desc) ? "" : desc);
    }

}
