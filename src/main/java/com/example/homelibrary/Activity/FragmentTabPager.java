/*
 * Shows a home screen with bottom tabs built from a JSON tab configuration and a left drawer
 * holding a sidebar menu. onCreate finds the views and sets up the sidebar through initViews, then
 * parses the tabs with loadTabs. It adds one weighted view per tab and selects a starting tab.
 * switchTab creates each tab's fragment by reflection on its first visit, hides every existing
 * fragment and shows the chosen one in one transaction. The static instance field points at the
 * live activity from onCreate until onDestroy, and the back key either closes the drawer or asks
 * the user to confirm exit.
 */
package com.example.homelibrary.Activity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.lib.common.util.logcontent.CommonLogContentType;
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;
import com.ralsario.lib.common.widget.BaseDialogFragment;
import com.ralsario.platform.logcollector.androidsdk.util.MobileInfoUtil;
import com.example.homelibrary.bean.HomeTabBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.DialogManager;
import unnamed.HomeTabConfig;
import com.ralsario.enterprise.R;
import unnamed.JsonUtils;
import unnamed.OnSidebarItemListener;
import unnamed.SidebarAdapter;
import unnamed.SidebarHeaderInfo;
import unnamed.SidebarMenuHandler;
import unnamed.SidebarMenuItem;
import unnamed.SidebarSection;
import unnamed.StringIds;
import unnamed.TabPagerCreatedEvent;

public class FragmentTabPager extends FragmentActivity {
	public String TAG = "FragmentTabPager";
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null once the activity is destroyed.
	 */
	public static FragmentTabPager instance;
	private RadioGroup tabRadioGroup;
	/**
	 * Read when the activity object is constructed, before onCreate; loadTabs parses this stored
	 * string rather than reading the configuration again.
	 */
	private String tabConfigJson = HomeTabConfig.getInstance().getTabConfigJson();
	private ArrayList<HomeTabBean> tabs = new ArrayList<HomeTabBean>();
	/**
	 * Matches tabs by index; a slot stays null until switchTab first opens that tab.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * -1 means no tab has been chosen yet, which is why the first switch never animates.
	 */
	public int currentTab = -1;
	ArrayList<SidebarSection> sections = new ArrayList<SidebarSection>();
	DrawerLayout drawerLayout;
	RecyclerView recyclerView;
	RelativeLayout leftSideBar;
	LinearLayoutManager layoutManager;

	/**
	 * Returns null when the class cannot be loaded; newInstance then hits a NullPointerException
	 * in its own catch block and also returns null.
	 */
	public static Class loadClass(String className) {
		Class<?> c = null;
		try {
			c = Class.forName(className);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * loadSidebarItems pairs this array with titles by index, so both must keep the same length
	 * and order.
	 */
	private int[] iconResIds = {
			R.drawable.grxx_2x, R.drawable.wdye_2x,R.drawable.wdyhq, R.drawable.wdjf_2x, R.drawable.sz_2x
	};
	private String[] titles = {"个人信息", "我的余额", "优惠券", "我的积分", "设置"};

	/**
	 * The two fixed entries go in first and extra is copied over them, so an extra key named
	 * page_type or page_name replaces the default; a null or empty extra gives only the two
	 * defaults.
	 */
	private Map buildPageParams(Map<String, Object> extra){
		Map<String, Object> hashMap = new HashMap<>();
		hashMap.put("page_type","home_page");
		hashMap.put("page_name","home_navi_bar");
		if(null!=extra&&extra.size()>0){
			for (Map.Entry<String, Object> entry : extra.entrySet()) {
				hashMap.put(entry.getKey(), entry.getValue());
			}
		}
		return hashMap;
	}
	private View createTabView(final int index) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_bottom_nav,
				null);
		SimpleDraweeView iconView = view.findViewById(R.id.iv_icon);
		TextView textView = view.findViewById(R.id.tv_icon);
		if (tabs.size() > 0) {
			if (tabs.get(index).getIcon() != null) {
				iconView.setImageURI(Uri.parse("res://com.example.homeapp.leftsidebar/"+tabs.get(index)
					.getIcon()));

			}
			if (tabs.get(index).getTitle() != null) {
				textView.setText(tabs.get(index).getTitle());
			}
		}
		return view;
	}

	public static Object newInstance(String className) {
		Class<?> clazz = loadClass(className);
		Object t = null;
		try {
			t = clazz.newInstance();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return t;
	}



	/**
	 * Must run after setContentView, because setupLeftSidebar uses leftSideBar and recyclerView
	 * found here.
	 */
	private void initViews() {
		tabRadioGroup = findViewById(R.id.tab_rg_menu);
		drawerLayout = findViewById(R.id.activity_fragmenttabpager);
		recyclerView = findViewById(R.id.left_recyclerview);
		leftSideBar = findViewById(R.id.leftsidebar);

		setupLeftSidebar();
	}

	private void updateTabStyles(int currentIndex) {
		try {
			// Child i is assumed to be tab i, which holds because addTabViews inserts each view at
			// its own index; an exception thrown partway ends the loop with no message, leaving
			// later tabs in their old style.
			for (int i = 0; i < tabRadioGroup.getChildCount(); i++) {

				ImageView iconView = (ImageView) tabRadioGroup.getChildAt(i)
						.findViewById(R.id.iv_icon);
				TextView titleView = (TextView) tabRadioGroup.getChildAt(i)
						.findViewById(R.id.tv_icon);
				if (currentIndex == i) {
					if (tabs.size() > 0) {
						iconView.setImageBitmap(BitmapFactory.decodeFile(tabs
								.get(currentIndex).getIconSelected()));
						titleView.getPaint().setFakeBoldText(true);
					}
					titleView.setTextColor(getResources().getColorStateList(tabs
							.get(currentIndex).getTitleSelectedColor()));
				} else {
					if (tabs.size() > 0) {
						iconView.setImageBitmap(BitmapFactory.decodeFile(tabs
								.get(i).getIcon()));
						titleView.getPaint()
								.setFakeBoldText(false);
					}
					titleView.setTextColor(getResources().getColorStateList(tabs
							.get(i).getTitleColor()));
				}

			}
		} catch (Exception e) {
		}
	}

	private void setupLeftSidebar() {
		ViewGroup.LayoutParams layoutParams = leftSideBar.getLayoutParams();
		// The drawer is 72% of the screen width, truncated: a 1080 px wide screen gives (int)
		// 777.6 = 777.
		layoutParams.width = (int) (MobileInfoUtil
				.getWidth(this) * 0.72);
		layoutParams.height = MobileInfoUtil.getHeight(FragmentTabPager.this);
		leftSideBar.setLayoutParams(layoutParams);

		// A null adapter from HomeTabConfig means one is built here and filled by
		// loadSidebarItems; an existing adapter only has its context rebound and keeps its data.
		if (adapter == null) {
			adapter = new SidebarAdapter(this, R.id.left_recyclerview);
			loadSidebarItems();
		} else {
			adapter.setContext(this);
		}
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter.setOnItemListener(itemListener);
		recyclerView.setAdapter(adapter);
	}

	private void addTabViews() {
		try {
			int currentIndex = 0;
			int size = tabs.size();
			// One LayoutParams with zero width and weight 1 is shared by every tab, so n tabs each
			// take 1/n of the row.
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
					0,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			if (size > 0) {
				while (currentIndex < size) {
					View tabView = createTabView(currentIndex);
					// Copied into a final local so each click listener keeps its own tab index.
					final int index = currentIndex;
					tabView.setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							selectTab(index);
						}
					});
					// If creating or adding one view throws, the trace is printed and no further
					// tabs are added.
					tabRadioGroup.addView(tabView, currentIndex, layoutParams);
					currentIndex++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sidebar clicks go to the menuHandler from HomeTabConfig; with none configured they do
	 * nothing.
	 */
	OnSidebarItemListener itemListener = new OnSidebarItemListener() {

		@Override
		public void onItemClick(View itemView, int position) {
			if (menuHandler != null) {
				menuHandler.handleItemClick(itemView, position);
			}
		}

		@Override
		public void onItemLongClick(View itemView, int position) {
			if (menuHandler != null) {
				menuHandler.handleItemLongClick(itemView, position);
			}
		}

	};

	/**
	 * Both are taken from HomeTabConfig when the activity object is constructed, before
	 * setupLeftSidebar reads them.
	 */
	SidebarAdapter adapter = HomeTabConfig.getInstance().getSidebarAdapter();
	SidebarMenuHandler menuHandler = HomeTabConfig.getInstance().getMenuHandler();

	private void loadSidebarItems() {
		ArrayList<Object> data = new ArrayList<Object>();
		// Header
		SidebarHeaderInfo religeHeadInfo = new SidebarHeaderInfo();
		SidebarSection headerSection = new SidebarSection();
		headerSection.setType("header");
		headerSection.setData(religeHeadInfo);
		// Clearing first keeps repeated calls from stacking a second header and items section.
		sections.clear();
		sections.add(headerSection);
		// items
		for (int i = 0; i < iconResIds.length; i++) {
			SidebarMenuItem item = new SidebarMenuItem(iconResIds[i], titles[i]);
			data.add(item);
		}
		SidebarSection itemSection = new SidebarSection();
		itemSection.setType("items");
		itemSection.setData(data);
		sections.add(itemSection);
		adapter.setData(sections);
		adapter.notifyDataSetChanged();
	}

	public void openLeftSidebar() {
		// Records a CLICK_ME event with only the default page parameters before opening the
		// drawer.
		CommonLogContentUtils.INSTANCE.addLogNative(this,
				CommonLogContentType.CLICK_ME, buildPageParams(null));

		if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.openDrawer(Gravity.LEFT);
		}
	}

	/**
	 * User taps pass resetStack as false, so they never animate.
	 */
	public void selectTab(int index){
		switchTab(index,false);
	}

	public void switchTab(int index, Boolean resetStack) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Selecting the tab already shown does nothing, not even a restyle.
		if (index != currentTab) {
			if (currentTab != -1 && resetStack) {
				// Animation needs both a previous tab and resetStack; moving to a lower index,
				// e.g. from 2 to 0, uses the left slide pair, and a higher index uses the right
				// pair.
				if (currentTab > index) {
					transaction.setCustomAnimations(
							R.anim.slide_in_left,
							R.anim.slide_out_left);
				} else {
					transaction.setCustomAnimations(
							R.anim.slide_in_right,
							R.anim.slide_out_right);
				}
			}
			currentTab = index;
			updateTabStyles(currentTab);

			// Every fragment created so far is hidden so that only the one shown below is visible.
			if (fragments.size() > 0) {
				for (int i = 0; i < fragments.size(); i++) {
					if (fragments.get(i) != null) {
						transaction.hide(fragments.get(i));
					}
				}
			}
			// Keeps fragments aligned with tabs: other indices past the end are padded with null.
			// With three tabs and fragments empty, selecting 2 gives [null, null, F2], so a later
			// set(0, ...) has a slot.
			for (int i = 0; i < tabs.size(); i++) {
				if (i == index) {
					if (i < fragments.size()) {
						if (fragments.get(i) == null) {
							Fragment fragment = (Fragment) newInstance(tabs
									.get(i).getClassName());
							// Each new fragment gets the Bundle from HomeTabConfig plus its tab
							// index under homeBottomTabFragmentIndex, and is tagged with the tab
							// title.
							Bundle bd=HomeTabConfig.getInstance().getFragmentArguments();
							bd.putInt("homeBottomTabFragmentIndex", index);
							fragment.setArguments(bd);
							fragments.set(i, fragment);
							transaction.add(R.id.realtabcontent, fragment, tabs
									.get(i).getTitle());
						}
					} else {
						Fragment fragment = (Fragment) newInstance(tabs.get(i)
								.getClassName());
						Bundle bd=HomeTabConfig.getInstance().getFragmentArguments();
						bd.putInt("homeBottomTabFragmentIndex", index);
						fragment.setArguments(bd);
						fragments.add(i,fragment);

						transaction.add(R.id.realtabcontent, fragments.get(i),
								tabs.get(i).getTitle());
					}
					transaction.show(fragments.get(i));
				} else {
					if (i >= fragments.size()) {
						fragments.add(i, null);
					}
				}
			}
			// Commits even after state has been saved, accepting that this switch may be lost on
			// restore.
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * With an adapter already present, the new one is installed and the sidebar rebuilt at once
	 * without reloading its items; with none, it is only stored for the next setupLeftSidebar,
	 * which will then skip loadSidebarItems.
	 */
	public void setSidebarAdapter(SidebarAdapter adapter) {
		if (this.adapter != null) {
			this.adapter = adapter;
			setupLeftSidebar();
		} else {
			this.adapter = adapter;
		}

	}

	/**
	 * Expects an object whose integer code is 0 and whose data array holds one tab per element. A
	 * null string or a non-zero code leaves tabs empty, and a JSONException, including a missing
	 * code, stops parsing and keeps the tabs read so far.
	 */
	public void loadTabs() {
		tabs.clear();
		JsonUtils fastJsonUtils = new JsonUtils();
		try {
			if (tabConfigJson != null) {
				JSONObject jsonObj = new JSONObject(tabConfigJson);
				if (jsonObj.getInt("code") == 0) {
					JSONArray arrAdv = jsonObj.getJSONArray("data");
					for (int i = 0; i < arrAdv.length(); i++) {
						HomeTabBean homeTabBean = fastJsonUtils.fromJson(
								arrAdv.get(i).toString(), HomeTabBean.class);
						tabs.add(homeTabBean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		EventBus.getDefault().post(new TabPagerCreatedEvent());
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityStack.INSTANCE.pushActivity(this);
		// requestWindowFeature must come before setContentView, or Android rejects it.
		setContentView(R.layout.activity_fragment_tab_pager);
		initViews();
		loadTabs();
		if (tabs.size() > 0) {
			// A single tab hides the bar entirely; with several tabs, a new activity has
			// currentTab at -1 and so starts on tab 0.
			if (tabs.size() == 1) {
				tabRadioGroup.setVisibility(View.GONE);
				selectTab(0);
			} else {
				tabRadioGroup.setVisibility(View.VISIBLE);
				addTabViews();
				if (currentTab >= 0 && currentTab <= tabs.size()) {
					selectTab(currentTab);
				} else {
					selectTab(0);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared before super so that instance does not outlive the activity.
		FragmentTabPager.instance=null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听键盘上的返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open drawer; otherwise a dialog asks for exit. Cancel only
			// dismisses it, while confirm also finishes the activity and then runs the configured
			// exit callback, if any.
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				try {
					DialogManager.getInstance().showCommonDialog(this, "是否退出" + getString(StringIds.app_name), null,
							"取消", "确定", new BaseDialogFragment.IButton01DialogListener() {
								@Override
								public void onButton01Clicked(String message) {
									DialogManager.getInstance().dismissAll();
								}
							}, new BaseDialogFragment.IButton02DialogListener() {
								@Override
								public void onButton02Clicked(String message) {

									DialogManager.getInstance().dismissAll();
									FragmentTabPager.this.finish();
									if (HomeTabConfig.getInstance().getExitCallback() != null) {
										HomeTabConfig.getInstance().getExitCallback().onExit();
									}
								}
							});
				} catch (Exception e) {

				}
			}
			// Back is always consumed here, so the default finish never runs; other keys go to the
			// superclass.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
