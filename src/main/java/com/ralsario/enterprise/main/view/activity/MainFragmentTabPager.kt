/*
 * Hosts the app's main screen: a bottom bar of four tabs that swaps four lazily created fragments
 * inside R.id.fl_content, plus a floating button for some user types, red-point badges and a
 * one-shot location check. collectTabViews fills the tab icon and label lists and starts location.
 * setupTabs shows or hides each tab from the tab-bar config, wires the clicks and opens tab 0.
 * onResume reloads the red points and shows the floating button, and onPause hides it. A location
 * fix travels from LocationListener through the shared LocationHandler, which may ask the user
 * whether to switch the cached city.
 */
package com.ralsario.enterprise.main.view.activity

import android.os.Handler
import android.os.Message
import android.support.v4.app.FragmentTransaction
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralsario.enterprise.R
import com.ralsario.enterprise.application.MyApplication
import com.ralsario.enterprise.main.presenter.MainMessageRedPointPresenter
import com.ralsario.enterprise.main.view.fragment.HomeFragment
import com.ralsario.enterprise.main.view.fragment.MessageFragment
import com.ralsario.enterprise.main.view.fragment.MineFragment
import com.ralsario.enterprise.main.view.fragment.OrderFragment
import com.ralsario.enterprise.util.CacheCityType
import com.ralsario.lib.common.bean.ValueNotNullHashMap
import com.ralsario.lib.common.widget.BaseDialogFragment.IButton01DialogListener
import com.ralsario.lib.common.widget.BaseDialogFragment.IButton02DialogListener
import com.eldabex.lib.location.SyLocation
import com.eldabex.lib.location.SyLocationListener
import com.dortefen.configcenter.manager.ConfigCenterManager
import unnamed.AppConfig
import unnamed.BaseActivity
import unnamed.CityCacheManager
import unnamed.DialogHelper
import unnamed.DialogManager
import unnamed.FloatingButton
import unnamed.JumpRouter
import unnamed.LocalCity
import unnamed.LocationHelper
import unnamed.MainTabConfig
import unnamed.PageChangeListener
import unnamed.SessionCleaner
import unnamed.SpUtils
import unnamed.UserSession

class MainFragmentTabPager : BaseActivity(), PageChangeListener {

    companion object {

        /**
         * Lives in the companion, so every instance of this screen shares one handler. It is bound
         * to the Looper of the thread that first initializes the companion, and LocationListener
         * posts each fix through it.
         */
        private val handler: LocationHandler = LocationHandler()
    }

    //四个Tab的ImageView 的集合
    private val tabImgsLazy = lazy {
        ArrayList<ImageView>()
    }
    private val tabTvsLazy = lazy {
        ArrayList<TextView>()
    }

    /**
     * Index i in tabImgs and tabTvs must match tab i in showTab, so collectTabViews adds the views
     * in order 1 to 4.
     */
    private val tabImgs: ArrayList<ImageView> by tabImgsLazy

    private val tabTvs: ArrayList<TextView> by tabTvsLazy

    private val presenterLazy = lazy {
        MainMessageRedPointPresenter(this@MainFragmentTabPager)
    }

    private val presenter: MainMessageRedPointPresenter
            by presenterLazy

    //当前正在显示项
    private var selectedTab: Int = -1

    //4个Fragment
    private var homeFragment: HomeFragment? = null
    private var messageFragment: MessageFragment? = null
    private var orderFragment: OrderFragment? = null
    private var mineFragment: MineFragment? = null

    /**
     * 显示指定索引的Fragment，并更新Tab样式
     */
    private fun showTab(index: Int) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (index != selectedTab) {
            val ft = supportFragmentManager.beginTransaction()
            hideAllFragments(ft)
            // If collectTabViews has not filled tabImgs yet, this loop runs zero times and
            // selectedTab stays unchanged, but the fragment below is still added or shown.
            for (i in 0 until tabImgs.size) {
                if (i == index && i == 0) {
                    // Showing the home tab hides its red point.
                    findViewById<View>(R.id.red_point1).visibility = View.GONE
                }
                if (i == index) {
                    selectedTab = i
                    tabTvs[i].isSelected = true
                    tabImgs[i].isSelected = true
                } else {
                    tabTvs[i].isSelected = false
                    tabImgs[i].isSelected = false
                }
            }
            //根据当前选中的Tab，显示已有的Fragment或添加新的Fragment
            when (index) {
                0 -> if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    ft.add(R.id.fl_content, homeFragment!!)
                } else {
                    ft.show(homeFragment!!)
                }
                1 -> if (messageFragment == null) {
                    messageFragment = MessageFragment()
                    ft.add(R.id.fl_content, messageFragment!!)
                } else {
                    ft.show(messageFragment!!)
                }
                2 -> if (orderFragment == null) {
                    orderFragment = OrderFragment()
                    ft.add(R.id.fl_content, orderFragment!!)
                } else {
                    ft.show(orderFragment!!)
                }
                3 -> if (mineFragment == null) {
                    mineFragment = MineFragment()
                    ft.add(R.id.fl_content, mineFragment!!)
                } else {
                    ft.show(mineFragment!!)
                }
                else -> {
                }
            }
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved. If that state is later restored, this tab change can be lost.
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * 隐藏所有Fragment
     */
    fun hideAllFragments(transaction: FragmentTransaction) {
        homeFragment?.let {
            transaction.hide(it)
        }
        messageFragment?.let {
            transaction.hide(it)
        }
        orderFragment?.let {
            transaction.hide(it)
        }
        mineFragment?.let {
            transaction.hide(it)
        }
    }

    /**
     * 浮窗悬浮按钮，企业号多功能
     */
    private fun showSubUserButton() {

        val userType = UserSession.INSTANCE.userType
        // The button is shown only when the user type is 10 or 11. For any other value, or for
        // null, nothing is set up here.
        if ((userType != null && userType == 10) || (userType != null && userType == 11)) {


            val userInfo = UserSession.INSTANCE.userInfo
            // If the sub-user name is null or empty, the label falls back to the multifunction
            // hint string.
            val subUserName =
                if (TextUtils.isEmpty(userInfo?.subUserName)) this.resources.getString(
                    R.string.multifunction_button_hint
                )
                else UserSession.INSTANCE.userInfo?.subUserName!!

            FloatingButton.getInstance().setText(subUserName)
            FloatingButton.getInstance().setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The link is read from the config center each time the button is clicked, not
                    // when it is set up. If the value is missing or empty, the click does nothing.
                    val url: String? =
                        ConfigCenterManager.getInstance().getModuleContentByKey("urlConfig", "checkUser")
                    if (!TextUtils.isEmpty(url)) {
                        // The relative path from config is joined directly onto the host URL, with
                        // no separator added.
                        val jumpUrl: String = AppConfig.INSTANCE.hostUrl + url
                        JumpRouter.getInstance().jump(this@MainFragmentTabPager, jumpUrl)
                    }
                }
            })
            FloatingButton.getInstance().show()
        }
    }

    /**
     * 设置四个按钮的点击事件
     */
    private fun setupClickListeners() {
        findViewById<RelativeLayout>(R.id.linelay1).setOnClickListener {
            showTab(0)
        }
        findViewById<RelativeLayout>(R.id.linelay2).setOnClickListener {
            showTab(1)
        }
        findViewById<RelativeLayout>(R.id.linelay3).setOnClickListener {
            showTab(2)
        }
        findViewById<RelativeLayout>(R.id.linelay4).setOnClickListener {
            showTab(3)
        }
        findViewById<ImageView>(R.id.tab_iv1).setOnClickListener {
            showTab(0)

        }
        findViewById<ImageView>(R.id.tab_iv2).setOnClickListener {
            showTab(1)
        }
        findViewById<ImageView>(R.id.tab_iv3).setOnClickListener {
            showTab(2)
        }
        findViewById<ImageView>(R.id.tab_iv4).setOnClickListener {
            showTab(3)
        }
    }

    /**
     * 定位
     */
    private fun requestLocation() {
        // The listener is a singleton object that stops location after the first non-null fix, so
        // each call gives at most one city check.
        LocationHelper.getInstance().startLocation(LocationListener)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_fragement_tab
    }

    override fun initViews() {
    }

    /**
     * 大于0时显示第二个Tab的红点
     */
    override fun onPageChanged(position: Int) {
        if (position > 0) {
            findViewById<View>(R.id.red_point2).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.red_point2).visibility = View.GONE
        }
    }

    override fun collectTabViews() {
        tabImgs.add(findViewById<View>(R.id.tab_iv1) as ImageView)
        tabImgs.add(findViewById<View>(R.id.tab_iv2) as ImageView)
        tabImgs.add(findViewById<View>(R.id.tab_iv3) as ImageView)
        tabImgs.add(findViewById<View>(R.id.tab_iv4) as ImageView)

        tabTvs.add(findViewById<View>(R.id.tab_tv1) as TextView)
        tabTvs.add(findViewById<View>(R.id.tab_tv2) as TextView)
        tabTvs.add(findViewById<View>(R.id.tab_tv3) as TextView)
        tabTvs.add(findViewById<View>(R.id.tab_tv4) as TextView)

        //获取定位
        requestLocation()
    }

    override fun setupTabs() {
        // The user type is passed as a string, so a null type becomes "null". If no config comes
        // back, all four tabs are hidden below.
        val tabBarConfig = MainTabConfig.INSTANCE.getTabBarConfig(UserSession.INSTANCE.userType.toString())
        if (tabBarConfig != null && tabBarConfig.home == 1)
            findViewById<RelativeLayout>(R.id.linelay1).visibility = View.VISIBLE
        else
            findViewById<RelativeLayout>(R.id.linelay1).visibility = View.GONE

        if (tabBarConfig != null && tabBarConfig.message == 1)
            findViewById<RelativeLayout>(R.id.linelay2).visibility = View.VISIBLE
        else
            findViewById<RelativeLayout>(R.id.linelay2).visibility = View.GONE

        if (tabBarConfig != null && tabBarConfig.order == 1)
            findViewById<RelativeLayout>(R.id.linelay3).visibility = View.VISIBLE
        else
            findViewById<RelativeLayout>(R.id.linelay3).visibility = View.GONE

        if (tabBarConfig != null && tabBarConfig.mine == 1)
            findViewById<RelativeLayout>(R.id.linelay4).visibility = View.VISIBLE
        else
            findViewById<RelativeLayout>(R.id.linelay4).visibility = View.GONE
        // Tab 0 is opened whatever the config says, even if the home row was just hidden.
        setupClickListeners()
        //默认选中第一个
        showTab(0)
    }

    /**
     * 监听实体按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed here, so the activity never gets the default back
        // behaviour. Leaving happens only through the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                DialogManager.getInstance()
                    .showCommonDialog(this,
                        "是否退出" + getString(R.string.app_name),
                        null,
                        "取消",
                        "确定",
                        object : IButton01DialogListener {
                            override fun onButton01Clicked(tag: String?) {
                                DialogManager.getInstance().dismissAll()
                            }
                        },
                        object : IButton02DialogListener {
                            // Confirm closes the dialogs, finishes the activity and then clears
                            // the session data cache. Cancel only dismisses the dialogs.
                            override fun onButton02Clicked(tag: String) {
                                DialogManager.getInstance().dismissAll()
                                finish()
                                SessionCleaner.INSTANCE.clearDataCache()
                            }
                        })
            } catch (e: Exception) {
            }

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with showSubUserButton in onResume, so the floating button is visible only
        // while this screen is in front.
        FloatingButton.getInstance().hide()
    }

    override fun onResume() {
        super.onResume()
        // The red-point request is sent with an empty parameter map every time the screen resumes.
        val map = ValueNotNullHashMap<String, String>()
        presenter.loadRedPoint(map)
        //显示悬浮按钮
        showSubUserButton()
        //重置 webview 刷新标志
        SpUtils.putBoolean(this@MainFragmentTabPager, "webview_refresh", false)
    }

    class LocationHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Assumes every message carries a location object, which is the only kind
            // LocationListener sends.
            val location = msg.obj as SyLocation
            // A fix with a blank city name is dropped, and nothing is saved.
            if (!location.cityName.isNullOrBlank()) {
                val localCity = LocalCity()
                localCity.cityName = location.cityName
                localCity.cityCode = location.latitude.toString()
                localCity.cityAlias = location.longitude.toString()

                // When the cache compares DIFF, the user is asked before the city is saved, and
                // cancelling leaves the cache as it was. Any other result saves the city at once.
                if (CityCacheManager.INSTANCE.compareLocalCity(localCity) == CacheCityType.DIFF) {
                    DialogHelper.getInstance()
                        .show(
                            MyApplication.Companion.context,
                            "系统检测您当前定位城市为" + location.cityName + "，是否切换？",
                            "",
                            "取消",
                            "切换",
                            object : IButton01DialogListener {
                                override fun onButton01Clicked(tag: String?) {
                                    DialogHelper.getInstance().dismiss()
                                }
                            },
                            object : IButton02DialogListener {
                                override fun onButton02Clicked(tag: String?) {
                                    CityCacheManager.INSTANCE.saveLocalCity(localCity)
                                    DialogHelper.getInstance().dismiss()
                                }
                            })

                } else {
                    CityCacheManager.INSTANCE.saveLocalCity(localCity)
                }

            }
        }
    }

    private object LocationListener : SyLocationListener {
        /**
         * Null fixes are ignored and location keeps running. The first non-null fix is posted to
         * the handler and then location stops.
         */
        override fun onLocationChanged(location: SyLocation?) {
            if (location != null) {
                val m = Message()
                m.obj = location
                handler.sendMessage(m)
                LocationHelper.getInstance().stopLocation()
            }
        }
    }
}
