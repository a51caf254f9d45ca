/*
 * Hosts a hybrid web page on top of CDWebViewManager: it configures the WebView (cache mode, user
 * agent, remote debugging, JavaScript bridges), sends every URL the page tries to open through
 * overUrl, and answers plugin calls made by page scripts. overUrl decides whether a link loads in
 * place, opens a new EldaBexWebActivity with a bundle built from webBundleBean, starts a dialer,
 * payment or other app intent, or goes to JumpRouter. The methods share inherited state (webView,
 * view, mContext, web_url, webBundleBean, jsloadHelper) and local flags such as
 * isAlwaysOpenNewPage, which changes both link routing and close-button handling. UI changes
 * requested from callbacks are posted to webView so they run on that view's thread.
 */
package com.ralsario.enterprise.webpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cordova.Util.WebBundleBean;
import com.cordova.plugins.CD58BasePlugin;
import com.cordova.webmanager.CDWebViewManager;
import com.cordova.webview.CDWebView;
import com.ralsario.enterprise.R;
import com.ralsario.pay.PayUtil;
import com.ralsario.pay.listener.PayResultListener;
import com.ralsario.pay.model.ResultBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wuba.photolib.Control.ImageLoaderResult;
import org.wuba.photolib.Control.PhotoLogicManager;
import org.wuba.photolib.util.ImageLoader;

import unnamed.CDWebChromeClient;
import unnamed.CDWebClientInterface;
import unnamed.CDWebViewClient;
import unnamed.JavascriptBridge;
import unnamed.BaseJsloadHelper;
import unnamed.AppConfig;
import unnamed.JumpRouter;
import unnamed.LogoutManager;
import unnamed.UserSession;
import unnamed.DeviceInfo;
import unnamed.CookieHelper;
import unnamed.UrlUtils;
import unnamed.PluginActions;
import unnamed.FileChooserCallback;
import unnamed.ToastUtils;
import unnamed.StringCheckUtils;

/**
 * Implements FileChooserCallback so that a ReWebChomeClient can pass page file-upload requests to
 * openFileChooserCallBack.
 */
public class WebManager extends CDWebViewManager implements FileChooserCallback  {
	/**
	 * When true, overUrl opens any http(s) link other than web_url in a new EldaBexWebActivity,
	 * and loadUrl no longer forces the close button visible.
	 */
	boolean isAlwaysOpenNewPage = false;
	boolean isBackDealNative = true;
	/**
	 * Applied to the left title button in initTitle; setLeftButtonVisibilit instead applies a new
	 * value to layout_back right away.
	 */
	int leftButtonVisibility = View.VISIBLE;
	/**
	 * Set through setLeftButton; when non-null, onClick passes back-button taps to it instead of
	 * calling back().
	 */
	View.OnClickListener LeftOnClickListener = null;
	/**
	 * Optional observer of page start, finish and error events, each notified before the
	 * superclass handles the event.
	 */
	protected CDWebClientInterface myInterface = null;
	/**
	 * Found lazily by getLoadFail and reused after the first lookup.
	 */
	View loadFail= null;
	/**
	 * Pending upload callback, cleared once the picker delivers a result or is cancelled.
	 */
	ValueCallback<Uri> mUploadMsg;
	@Override
	public CDWebChromeClient createCDWebChromeClient(SystemWebViewEngine engine) {
		// Only a ReWebChomeClient gets this manager as its file chooser callback; any other chrome
		// client is returned unchanged.
		CDWebChromeClient ret= super.createCDWebChromeClient(engine);
		if(ret instanceof ReWebChomeClient)
			{
			((ReWebChomeClient)ret).setOpenFileChooserCallBack(this);
			}
		return ret;
	}
	public WebManager(Context context) {
		super(context);
	}

	@Override
	protected void findView() {
		super.findView();
		// LOAD_DEFAULT lets the WebView use its cache according to HTTP cache headers, and
		// password saving is turned off for forms.
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setSavePassword(false);
	}

	
	
	/**
	 * Appends "key/value " pairs straight after the existing user agent, with no separator before
	 * the first pair, so "Mozilla/5.0 ..." ends up like "Mozilla/5.0 ...appType/1 name/... ".
	 * HashMap iteration order is unspecified, so the order of the pairs is not fixed.
	 */
	private void addWebViewUserAgent(WebView web){
		String oldUa = web.getSettings().getUserAgentString() ;
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", DeviceInfo.INSTANCE.getAppVersion());
		params.put("imei",DeviceInfo.INSTANCE.getImei());
		params.put("mobileVersion", android.os.Build.VERSION.RELEASE);
		params.put("mobileBoard", android.os.Build.MODEL);
		params.put("manufacturer", android.os.Build.MANUFACTURER);
		params.put("channel",DeviceInfo.INSTANCE.getChannel());
		params.put("channelName",DeviceInfo.INSTANCE.getChannelName());
		params.put("appType", "1");
		params.put("name", DeviceInfo.INSTANCE.getProductName());
		StringBuffer sb = new StringBuffer();
		for(Map.Entry<String, String> entry:params.entrySet()){
			sb.append(entry.getKey()+"/"+entry.getValue()+" ");
		}
		String ua = oldUa+sb.toString();
		web.getSettings().setUserAgentString(ua);
	}

	 /**
	  * On first use this finds loading_view inside view and wires its refresh button to reload
	  * web_url and hide the overlay; later calls return the cached view. It needs view to be
	  * inflated already.
	  */
	 final View getLoadFail(){
		if(loadFail==null)
			{
			loadFail=view.findViewById(R.id.loading_view);
			loadFail.findViewById(R.id.bt_connect_refresh).setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				reload();
				HideStatus();
			}
		});
			}
		return loadFail;
	}
	/**
	 * The imageView argument is not used; the options are built and set on the shared ImageLoader
	 * instance. They show defaultId while loading and errorId on failure, cache in memory and on
	 * disk, and decode as RGB_565.
	 */
	final void initImageLoader(ImageView imageView,int defaultId,int errorId) {
	       DisplayImageOptions options = new DisplayImageOptions.Builder()
	               .showImageOnLoading(defaultId) 
	               .showImageOnFail(errorId) 
	               .cacheInMemory(true)
	               .cacheOnDisk(true)
	               .considerExifParams(false)
	               .bitmapConfig(Bitmap.Config.RGB_565)
	               .resetViewBeforeLoading(false)  
	               .build();
	       ImageLoader.getInstance().setOptions(options);
	
	}

	@Override
	public void initCDWebViewManager(Bundle savedInstanceState) {
		// A null saved state finishes the hosting Activity, but setup still goes on into the
		// superclass below.
		if (savedInstanceState == null)
			((Activity) mContext).finish();
		super.initCDWebViewManager(savedInstanceState);
		// The user agent is extended only after the superclass has set up the web view, and only
		// if one exists.
		if(getWebView()!=null)
			{
			addWebViewUserAgent(getWebView());
			}
	}

	/** set event listener */
	@Override
	protected void initEvent() {
		/** 设置web视图客户端 */
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Download links are not fetched inside the WebView; they go out as an ACTION_VIEW
				// intent to whatever app handles the URL.
				if (mContext != null) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					if (!(mContext instanceof Context)) mContext.startActivity(intent);
					else VdsAgent.startActivity( (Context) mContext,intent);
				}
			}
		});
		// Both clients are given this manager as their interface, which is how onPageStarted,
		// onPageFinished and onReceivedError here receive events.
		CDWebViewClient cdWebViewClient = createCDSysWebViewClient(webView.engine);
		cdWebViewClient.setClientInterface( this);
		CDWebChromeClient cdWebChromeClient = createCDWebChromeClient(webView.engine);
		cdWebChromeClient.setCDWebClientInterface(this);
		webView.setWebViewClient(cdWebViewClient);
		if(!(webView instanceof WebView)) webView.setWebChromeClient(cdWebChromeClient);
		else VdsAgent.setWebChromeClient( (WebView) webView, cdWebChromeClient);
		/*判断系统版本开启debug*/
		if(AppConfig.INSTANCE.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			CDWebView.setWebContentsDebuggingEnabled(true);
		}
		//动态加载桥方法
		
		if(settings!=null&&settings.jsInterfaces !=null&&settings.jsInterfaces.keySet()!=null){
			for(String key : settings.jsInterfaces.keySet()){
				Object object =getNewInstance(settings.jsInterfaces.get(key));
				if(object!=null){
					webView.addJavascriptInterface((JavascriptBridge) object, key);
				}
			}
		}
		// remove the search box bridge that older WebViews expose to pages
		try{
			// removeJavascriptInterface exists from API 11 on; any exception is swallowed so setup
			// still finishes.
			if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB ) { webView.removeJavascriptInterface("searchBoxJavaBridge_"); } }catch(Exception e){}

	}
	
	
	@Override
	public void openFileChooserCallBack(final ValueCallback<Uri> uploadMsg,
			String acceptType) {
		mUploadMsg = uploadMsg;
		// The picker is set to one image with a cleared cache. A picked image is returned as a
		// file Uri, while an empty result or a cancel returns null. In every case the WebView's
		// callback is answered, which the WebView needs before it can start another file request.
		PhotoLogicManager.getInstance(mContext).setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback() {
			@Override
			public void onPicChooseCallback(ImageLoaderResult result) {
				    Uri result_uri = null;
					if (result == null|| result.imageItem == null
							|| result.imageItem.size() == 0) {
						if (uploadMsg != null)  uploadMsg.onReceiveValue(result_uri);

						mUploadMsg = null;
						return;
					}
					// 处理挑图结果:这里是只有一张图片的情况
					String data = result.imageItem.get(0).imagePath;
					result_uri = Uri.fromFile(new File(data));
				if (uploadMsg != null) uploadMsg.onReceiveValue(result_uri);
				mUploadMsg = null;
			}
		}).setOnPicCancelcallback(new PhotoLogicManager.OnPicCancelCallback() {
			@Override
			public void onPicCancelCallback() {
				Uri result_uri = null;
				if (uploadMsg != null)  uploadMsg.onReceiveValue(result_uri);
				mUploadMsg = null;
			}
		}).clearCache().setPicMaxNum(1);
		PhotoLogicManager.choosePic(mContext,null,null, 5120);
	
	}

	// ######################CDWebClientDelegate deal  in WebViewManager################################################
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The optional observer sees the event first, then the superclass.
		if(myInterface !=null) myInterface.onPageStarted(view, url, favicon);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, final String url) {
		if(myInterface !=null) myInterface.onPageFinished(view, url);
		// The progress indicator is hidden on the web view's thread before the superclass handles
		// the finished page.
		hintProgress();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		if(myInterface !=null) myInterface.onReceivedError(view, errorCode, description, failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	// ######################CDWebClientDelegate deal end ###############################################
	
	
	
	

	/*** 帮助方法	 */
	public void hintProgress(){webView.post(new Runnable() {	@Override	public void run() {	webView.showProgress(false);	}});	}
	/**
	 * Shows the close area and attaches one listener to both the close button and its layout; the
	 * listener finishes the Activity when mContext is one.
	 */
	public void showCloseButton() { webView.post(new Runnable() {	@Override	public void run() { WebManager.this.view.findViewById(R.id.layout_close).setVisibility(View.VISIBLE);
		View.OnClickListener onClickListener = new View.OnClickListener() { @Override	@Instrumented	public void onClick(View v) {	VdsAgent.onClick(this, v);	if (mContext instanceof Activity) { ((Activity) mContext) .finish();	}	}	};
		WebManager.this.view.findViewById(R.id.title_left_image_btn_close).setOnClickListener(onClickListener);
		WebManager.this.view.findViewById(R.id.layout_close).setOnClickListener(onClickListener);
	}});}
	/**
	 * Posted like showCloseButton so it can be called from WebView client callbacks.
	 */
	public void hintCloseButton() { webView.post(new Runnable() {	@Override	public void run() { WebManager.this.view.findViewById(R.id.layout_close).setVisibility(View.GONE); }});	}

	// MARK: 	加载相关方法
	public void reload() { loadUrl(this.web_url);}
	/**
	 * Only the icon changes here; the listener is stored and used by onClick.
	 */
	public void setLeftButton(int drawableId,View.OnClickListener listener ) {
		((ImageButton) layout_back.findViewById(R.id.title_left_image_btn)).setImageResource(drawableId);
		
		LeftOnClickListener = listener;
	}

	/**
	 * Sends pv as a POST body, with cookies synced for the URL first so the request carries them.
	 */
	public void loadUrl(String url,byte[]pv) {
		CookieHelper.getInstance().syncCookies(url);
		webView.postUrl(url, pv);
	}
	@Override
	public void loadUrl(String url) {
		if(StringCheckUtils.isEmpty(url)) return;
		CookieHelper.getInstance().syncCookies(url);
		if(url.startsWith("http://") || url.startsWith("https://"))
			{
			if(url.contains("ypHideCloseButton")) hintCloseButton();
			else if(!isAlwaysOpenNewPage) showCloseButton();
			}

		super.loadUrl(url);
	}
	/*** 重定向处理 */
	@Override
	protected boolean overUrl(String url, boolean overFlag) {
		 if(StringCheckUtils.isEmpty(url)) return overFlag;
		if (isAlwaysOpenNewPage&&(url.startsWith("http://") || url.startsWith("https://"))&& !url.equals(web_url)) {
			Intent intent = new Intent(this.mContext, EldaBexWebActivity.class);
			WebBundleBean newWebBundleBean = (WebBundleBean) this.getNewObjectInstance( this.webBundleBean.getClass(),this.webBundleBean.getClass(),	this.webBundleBean);
			newWebBundleBean.setWeb_url(url);
			newWebBundleBean.setCdPushed(true);
			intent.putExtra("webkey", newWebBundleBean);
			if (!(mContext instanceof Context)) mContext.startActivity(intent);
			else VdsAgent.startActivity( (Context) mContext,intent);
			return overFlag;
		}
		else if (url.startsWith("http://") || url.startsWith("https://")|| url.startsWith("file://")) {

			loadUrl(url);
			return overFlag;
		}else if(url.startsWith("eldabex://")){
			if(url.startsWith("eldabex://finish")) {
				((Activity)this.mContext).finish();
			}else if(url.startsWith("eldabex://reload")) {
				webView.refresh();
			}else if(url.startsWith("eldabex://openNewPage?")) {
				openNewPage(url, false);
			}else if(url.startsWith("eldabex://openNewPageAndFinish?")) {
				openNewPage(url, true);
			}else if(url.startsWith("eldabex://getUserId")) {
				// Answers by calling the page's global getUserId function with the id as a
				// single-quoted string literal.
				loadUrl("javascript:getUserId('" + UserSession.INSTANCE.getUserId() + "')");
			}else if(url.startsWith("eldabex://getUserInfo")) {
				// Only pages that AppConfig.isHostPage accepts get user info. It is serialized
				// twice, so the page receives a JSON string such as "{\"a\":1}" rather than an
				// object literal.
				if (AppConfig.INSTANCE.isHostPage(webView.getUrl()))
					loadUrl("javascript:getUserInfo(" + JSON.toJSONString(JSON.toJSONString(UserSession.INSTANCE.getUserInfo())) + ")");
			}
			// back button handled by the page or by the native side
			else if(url.startsWith("eldabex://jsTakeOverBackBtn")) {
				// Set true when the page asks to handle the back button itself; the
				// nativeTakeOverBackBtn link resets it to false.
				backButtonInterrupt=true;
			}else if(url.startsWith("eldabex://nativeTakeOverBackBtn")) {
				backButtonInterrupt=false;

			}else{
				JumpRouter.getInstance().jump(mContext,url);
			}
		}else if (url.startsWith("tel://")) {
			try {
				// ACTION_DIAL only opens the dialer with the number filled in; failures to start
				// it are ignored.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				if (!(mContext instanceof Context)) mContext.startActivity(intent);
				else VdsAgent.startActivity( (Context) mContext,intent);
			} catch (Exception e) { }
		}  else if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				if (!(mContext instanceof Context)) mContext.startActivity(intent);
				else VdsAgent.startActivity( (Context) mContext,intent);
			} catch (Exception e) { }
		} else if (url.startsWith("ralsario://paysdk")) {
			invokePaySdk(url);
		} else if (url.startsWith("androidamap")) {
			// Map links open only when that map app's package is installed; otherwise a toast asks
			// the user to install it.
			if (isInstallByread("com.autonavi.minimap")) openThirdApp(url);
			else ToastUtils.showToast(this.mContext,"使用此功能,请先安装高德地图",Toast.LENGTH_SHORT);
		} else if (url.startsWith("intent://map/marker")) {
			if (isInstallByread("com.baidu.BaiduMap")) openThirdApp(url);
			else ToastUtils.showToast(this.mContext,"使用此功能,请先安装百度地图",Toast.LENGTH_SHORT);
		} else if (url.startsWith("alipays://platformapi")) {// 支付宝支付
			// No toast here: if the package is missing, the link is consumed and nothing happens.
			if (isInstallByread("com.eg.android.AlipayGphone")) openThirdApp(url);
		} else if (url.startsWith("weixin://")) {
			// 特殊处理跳转微信支付
			openThirdApp(url);
		} else {
			// Any other scheme hides the right title button and is handed to the WebView through
			// loadUrl.
			mTitleRightWebBtn.setVisibility(View.INVISIBLE);
			loadUrl(url);
			return overFlag;
		}
		// Reached only by branches that consumed the URL natively.
		return true;
	}
	
	/**
	 * Needs both "type" and "orderinfo" query parameters and returns silently if either is empty.
	 * A non-null result has its code and message passed to jsloadHelper's payResult, which
	 * requires jsloadHelper to be a JsloadHelper.
	 */
	private void invokePaySdk(String uri) {
		 String pay_type = UrlUtils.getQueryParameter(uri, "type");
		 String pay_param =  UrlUtils.getQueryParameter(uri, "orderinfo");
		if(TextUtils.isEmpty(pay_type) || TextUtils.isEmpty(pay_param)) return;
		 PayUtil payUtil = new PayUtil();
		payUtil.setListener(new PayResultListener() {
			@Override
			public void payResult(ResultBean resultBean) {
				if(resultBean!=null)
					{
					((JsloadHelper)jsloadHelper).payResult(resultBean.getCode(),resultBean.getMsg());
					}
			}
		});
		// The app id from getWxLoginAppId is passed to the payment call along with the order info
		// and type.
		payUtil.payment(mContext, pay_param, pay_type, AppConfig.INSTANCE.getWxLoginAppId());
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * case becomes false.
	 */
	private boolean isInstallByread(String packageName) {
		try {
			mContext.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	private void openNewPage(String uri,boolean isFinish) {
		String jumpUrl = uri.substring(uri.indexOf("url=") + 4, uri.length());
		JumpRouter.getInstance().jump(mContext,URLDecoder.decode(jumpUrl));
		// openNewPageAndFinish also closes this Activity after routing.
		if(isFinish)
			{
			((Activity)mContext).finish();

			}
	}

	/**
	 * Intent.getIntent parses the link as an intent URI; a syntax error is printed and the link is
	 * dropped.
	 */
	private void openThirdApp(String uri) {
		try {
			Intent intent = Intent.getIntent(uri);
			// the page picks the app by its link, not a component of its choosing
			intent.setComponent(null);
			intent.setSelector(null);
			/* 打开第三方软件 */
			if (!(mContext instanceof Context)) mContext.startActivity(intent);
			else VdsAgent.startActivity(mContext,intent);
		}catch (URISyntaxException e) { e.printStackTrace(); }
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The search, share and right title controls all go to clickRightButton. The back controls
		// use the custom listener when one is set; otherwise they set isShowCloseBtn and call
		// back().
		if (v == manicure_search || v == layout_share
				|| v == btnShare || v == mTitleRightWebBtn) {
			clickRightButton();
		} else if (v == mTitleLeftImageBtn || v == layout_back) {
			if (LeftOnClickListener != null) LeftOnClickListener.onClick(v);
			else {	 
				 isShowCloseBtn=true;
				back();
				}
			
		}

	}

	public Context getContext() {
		return mContext;
	}

	public TextView getTitleRightWebBtn() {
		return mTitleRightWebBtn;
	}

	public TextView getTitleTextView() {
		return mTitleTextView;
	}

	public CDWebView getWebView() {
		return webView;
	}

	/**
	 * The json argument is ignored; the load-failure overlay is shown on the web view's thread.
	 */
	@Override
	public void ShowStatus(JSONObject json) {

		webView.post(new Runnable() {
			public void run() {	getLoadFail().setVisibility(View.VISIBLE);	}
		});
	}

	@Override
	public void HideStatus() {
		webView.post(new Runnable() {
			public void run() {
				getLoadFail().setVisibility(View.GONE);	}
		});
	}

	
	@Override
	protected void initData() {
		// A missing intentParam finishes the Activity, but super.initData still runs afterwards.
		if (intentParam == null) {
			((Activity) getContext()).finish();
		}
		super.initData();
	}


	@Override
	protected void initTitle() {
		super.initTitle();
		// Runs after super.initTitle so a visibility stored earlier is applied to the newly built
		// title.
		mTitleLeftImageBtn.setVisibility(leftButtonVisibility);
	}
	public	boolean isBackDealNative() {
		return isBackDealNative;
	}

	@Override
	public void OnStatusClick(JSONObject option) {
		// Tapping the status overlay retries the current URL and hides the overlay.
		reload();
		HideStatus();
	}

	public void setMyInterface(CDWebClientInterface myInterface) {		this.myInterface = myInterface;	}
	public CDWebClientInterface getMyInterface() {		return myInterface;	}

	/************************** COM JS ***************************/
	public void setIsAlwaysOpenNewPage(boolean isAlwaysOpenNewPage){
		this.isAlwaysOpenNewPage = isAlwaysOpenNewPage;
	};

	public void setLeftButtonVisibilit(int visibility){
		this.leftButtonVisibility = visibility;
		layout_back.setVisibility(leftButtonVisibility);
	};

	public BaseJsloadHelper getJsloadHelper() {
		
		return jsloadHelper;
	}

	@Override
	public Boolean CD58UtilsPlugin_setRightButtons(final CD58BasePlugin PluginObject, final JSONArray paramObject, final CallbackContext cbCtx) {
		webView.post(new Runnable(){
	
	public void run() {
		// An empty argument array is reported as a parameter error.
		if (paramObject.length() < 1) { PluginObject.errorParams(cbCtx); return;	}
		Object obj = paramObject.opt(0);
		
		if (obj == null ||obj == JSONObject.NULL) {// nil 所有按钮清空
			 resetRightButtons_op();
			 resetOldRightButton();
			 return ;
		}
		if (!(obj instanceof JSONObject)) return ;
		
		JSONObject jsonObj = (JSONObject)obj;
		
		
		JSONArray array = null;
		
		try {
			Object rightbuttons = jsonObj.get("rightbuttons");
			// A missing or non-array "rightbuttons" leaves array null, and then the existing
			// buttons are left as they are.
			array = rightbuttons instanceof JSONArray ? (JSONArray) rightbuttons : null;
			if(array==null||array==JSONObject.NULL) array=null;
			else if(!(array instanceof JSONArray)) array=null;
		} catch (JSONException e2) {
			
		}

		// 全是合法参数  array 不为空
		 if (array != null) {
			 resetRightButtons_op();
			 resetOldRightButton();
				// Entries past the second are ignored.
				for(int i=0;i<array.length()&&i<2;i++){
					String title = "未知";
					// Despite its name, urlString holds the text color, red unless "color" is
					// given.
					String urlString="#ff0000";//默认红
					JSONObject buttonObj = null;
					Boolean rlt =false;
					String btnUrl=null;
					try {
						buttonObj=array.optJSONObject(i);
						 title =buttonObj.optString("title");
						if(!StringCheckUtils.isEmpty(title))
							title=URLDecoder.decode(title);
						String temp =buttonObj.optString("color");
						if(!StringCheckUtils.isEmpty(temp))
							urlString=temp;
							// A missing btnUrl makes getString throw, leaving btnUrl null while
							// the title and color already read are kept.
							btnUrl=buttonObj.getString("btnUrl");
						if(!StringCheckUtils.isEmpty(btnUrl))
							btnUrl=URLDecoder.decode(btnUrl);
					} catch (JSONException e) {}
					ImageView iv = new ImageView(mContext);
					// The index stored under about_log lets the image-load callback tell the
					// second button from the first.
					iv.setTag(R.id.about_log, i);
					RelativeLayout.LayoutParams layoutParams = null;
					if (i==0) {						 
							layoutParams = new RelativeLayout.LayoutParams(
							 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);	
							layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);							 
							layoutParams.setMargins(0, 0, dip2px(mContext, 10), 0);
							layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					}else {
						layoutParams = new RelativeLayout.LayoutParams(
								 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);	
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						// The second button's right margin is dip2px(10) plus the first button's
						// measured width plus dip2px(8); with 20, a width of 100 and 16 that gives
						// 136 pixels.
						layoutParams.setMargins(0, 0, dip2px(mContext, 10)+rightbutton_end_btn.getMeasuredWidth()+dip2px(mContext, 8), 0);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					}
  			  View result=null;
					if (title.equals("yp_btn_url")) {
					
					   result = iv;
						iv.setLayoutParams(layoutParams);
						if(btnUrl!=null&&!btnUrl.equals("")){
	               initImageLoader(iv,R.drawable.photo_default_picture_null,R.drawable.photo_default_picture_fail);
	               // The image is loaded only when the view's tag does not already record this
	               // URL; the tag is set when loading completes.
	               if(!btnUrl.equals((iv.getTag(R.string.photolib_photo_tag_photo_url)))) {
	               final String imageUrl = btnUrl;
	               ImageLoader.getInstance().displayUrl(btnUrl, iv,new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String url, View view) {}
					
					@Override
					public void onLoadingFailed(String url, View view, FailReason failReason) {}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						// On load the view is sized to 25 dp square with 4 dp padding, and the
						// second button's right margin becomes dip2px(12) plus that width instead
						// of the offset based on the first button.
						view.setTag(R.string.photolib_photo_tag_photo_url, imageUrl);
						RelativeLayout.LayoutParams layout = null;
							layout=( RelativeLayout.LayoutParams) view.getLayoutParams();
							layout.height=dip2px(mContext, 25);
							layout.width=dip2px(mContext, 25);
						 if(((Integer)view.getTag(R.id.about_log)!=0)){
							 
								layout.setMargins(0, 0, dip2px(mContext, 12)+layout.width, 0);
								 
							 };
						view.setPadding(dip2px(mContext, 4), dip2px(mContext, 4), dip2px(mContext, 4), dip2px(mContext, 4));
						 view.setLayoutParams(layout);
						 
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {}
				});
	               }
							
						}
					} else if (title.equals("yp_message_center")) {
						
						result = iv;
						iv.setLayoutParams(layoutParams);
						iv.setImageResource(R.drawable.ic_title_home_right_menu_message);
						iv.setBackgroundColor(Color.TRANSPARENT);
					} else if (title.equals("shareimage")) {
							result = iv;
							iv.setLayoutParams(layoutParams);
							// Style "1" picks the alternate icon variant for share, tools and
							// notice buttons.
							if ("1".equals(style)) {
								iv.setImageResource(R.drawable.webshell_activity_share);
							} else {
								iv.setImageResource(R.drawable.webshell_bg_img_share);
							}
							iv.setBackgroundColor(Color.TRANSPARENT);
					} else if (title.equals("manicure_search")) {
						result = iv;
						iv.setLayoutParams(layoutParams);
						iv.setImageResource(R.drawable.webshell_manicure_search);
						iv.setBackgroundColor(Color.TRANSPARENT);
					} else if (title.equals("toolsimage")) {
						result = iv;
						iv.setLayoutParams(layoutParams);
						if ("1".equals(style)) {
							iv.setImageResource(R.drawable.webshell_msg_dot_white_bg);
						} else {
							iv.setImageResource(R.drawable.webshell_msg_dot_bg);
						}
						iv.setBackgroundColor(Color.TRANSPARENT);
					} else if (title.equals("noticeimage")) {
						result = iv;
						iv.setLayoutParams(layoutParams);
						if ("1".equals(style)) {
							iv.setImageResource(R.drawable.webshell_message_white_bg);
						} else {
							iv.setImageResource(R.drawable.webshell_message_bg);
						}
						iv.setBackgroundColor(Color.TRANSPARENT);
					}  else {
						
						// Other titles become a text button with the page-given color; a color
						// that Color.parseColor cannot read falls back to red.
						TextView tv = new TextView(mContext);
						tv.setPadding(10, 10, 0, 10);
						tv.setLayoutParams(layoutParams);//RelativeLayout param
						tv.setText(title);
						tv.setTextAppearance(mContext, R.style.webTextButtonStyle);
						try {
							tv.setTextColor(Color.parseColor(urlString));
						} catch (IllegalArgumentException e) {
							tv.setTextColor(Color.RED);
						}
						result =tv;
					}
					
					// Every button goes into the rlLeft container of the manager's view.
					ViewGroup buttons_container = (ViewGroup) view
					.findViewById(R.id.rlLeft);
					buttons_container.addView(result);
					// The 25 dp size and padding are applied right after adding, so the image
					// button is sized before its image arrives.
					if((title.equals("yp_btn_url"))){
						RelativeLayout.LayoutParams	layout=( RelativeLayout.LayoutParams) result.getLayoutParams();
						layout.height=dip2px(mContext, 25);
						layout.width=dip2px(mContext, 25);
					 if((i!=0)){
							layout.setMargins(0, 0, dip2px(mContext, 12)+layout.width, 0);
						 };
					 result.setPadding(dip2px(mContext, 4), dip2px(mContext, 4), dip2px(mContext, 4), dip2px(mContext, 4));
					 result.setLayoutParams(layout);
					}
					
					// Measured now so that the first button's getMeasuredWidth is available when
					// the second button's margin is computed.
					result.measure(100, 100);
					if (i == 0) {
						// The first button and its JSON object are kept in shared fields; tapping
						// it sends that object back to the page through sendRightBtnMessage. rlt
						// is never set true, so the listener is always attached.
						rightbutton_end_btn = result;
						rightbutton_end_dic = buttonObj;
						if (!rlt)
							result.setOnClickListener( new View.OnClickListener() {

										@Override
										@Instrumented
										public void onClick(View v) {
											VdsAgent.onClick(this, v);
											webView.sendRightBtnMessage(rightbutton_end_dic);
										}
									});
					} else if (i == 1) {
						rightbutton_second_end_btn = result;
						rightbutton_second_end_dic = buttonObj;
						if (!rlt)
							result.setOnClickListener(new View.OnClickListener() {
										@Override
										@Instrumented
										public void onClick(View v) {
											VdsAgent.onClick(this, v);
											webView.sendRightBtnMessage(rightbutton_second_end_dic);
										}
									});
					}
			}
					
		}
	
	}});
		return true;
	}

			@Override
			public Boolean CD58UtilsPlugin_utilCall(CD58BasePlugin PluginObject, JSONArray paramObject, CallbackContext cbCtx) {
				if (paramObject.length() < 2) { PluginObject.errorParams(cbCtx); }
				String method_key = paramObject.optString(0);
				if (StringCheckUtils.isBlank(method_key)) { PluginObject.errorParams(cbCtx); }
				if(method_key.equals("sharefunction")) return true;
				if(method_key.equals("logout"))
					{
					LogoutManager.INSTANCE.logout();
					PluginObject.success(cbCtx,null);
					return true;
					}
				if (method_key.equals("yp_toast")) {
					JSONObject obj = null;
					String message = "未指定";
					try {
						// The message is the "title" of the parsed parameters; a parse failure
						// shows no toast but still reports success.
						String params = paramObject.optString(1);
						obj = new JSONObject(params);
						message = obj.optString("title");
						ToastUtils.showToast(mContext, message,
								Toast.LENGTH_SHORT);
		
					} catch (JSONException e) {
						e.printStackTrace();
					}
					PluginObject.success(cbCtx,null);
					return true;
				} else if (method_key.equals("startLocation")) {
		
					// The remaining actions delegate to PluginActions with the callback context;
					// any exception from them is reported as a parameter error.
					PluginActions.getLocation(PluginObject, cbCtx);
					return true;
				} else if (method_key.equals("getPois")) {
					try {
						String params = paramObject.optString(1);
						PluginActions.searchPoi( PluginObject, cbCtx, params);
					} catch (Exception e) {
						e.printStackTrace();
						PluginObject.errorParams(cbCtx);
					}
					return true;
				} else if (method_key.equals("openWeex")) {
					try {
						String params = paramObject.optString(1);
						PluginActions.openWeex( PluginObject, cbCtx,mContext,params);
					} catch (Exception e) {
						e.printStackTrace();
						PluginObject.errorParams(cbCtx);
					}
					return true;
				} else if (method_key.equals("freshLocationCache")) {
					try {
						String params = paramObject.optString(1);
						PluginActions.geocodeCity( PluginObject, cbCtx,mContext,params);
					} catch (Exception e) {
						e.printStackTrace();
						PluginObject.errorParams(cbCtx);
					}
					return true;
				} else if (method_key.equals("refreshInfo")) {
					try {
						String params = paramObject.optString(1);
						PluginActions.switchUser( PluginObject, cbCtx,mContext,params);
					} catch (Exception e) {
						e.printStackTrace();
						PluginObject.errorParams(cbCtx);
					}
					return true;
				} else if (method_key.equals("openChooseUserPop")) {
					try {
						PluginActions.setFloatingVisible( PluginObject, cbCtx,mContext,true);
					} catch (Exception e) {
						e.printStackTrace();
						PluginObject.errorParams(cbCtx);
					}
					return true;
				} else if (method_key.equals("closeChooseUserPop")) {
					try {
						PluginActions.setFloatingVisible( PluginObject, cbCtx,mContext,false);
					} catch (Exception e) {
						e.printStackTrace();
						PluginObject.errorParams(cbCtx);
					}
					return true;
				}
				return false;
		
			}

			@Override
			public Boolean CD58RouterPlugin_navigateToWebView(final CD58BasePlugin PluginObject, final JSONArray paramObject, final CallbackContext cbCtx) {
				try		
					 {
							if (paramObject.length() < 2) { PluginObject.errorParams(cbCtx); return true; }
							webView.post(new Runnable(){public void run() {
							// A missing Activity is reported as an error and no page is opened.
							if(PluginObject.cordova.getActivity()==null){
								PluginObject.errorVC(cbCtx);
								return;
							}
							if(PluginObject.cordova.getActivity().getClass().toString()==null){
								PluginObject.errorVC(cbCtx);
								return;
							}
							String url = PluginObject.webView.getUrl();
							String backUrl = paramObject.optString(0);
							JSONObject params =  paramObject.optJSONObject(1);
							String innerUrl=backUrl;
							String str=null;
							try {
								URI baseUri =new URI(url);
								URI uri= new URI(backUrl);
								innerUrl = baseUri.resolve(uri).toString();
								 // If either URI fails to parse, the raw target is used and the
								 // title is never read; a missing title leaves the title null.
								 str=params.getString("title");
								
							} catch (URISyntaxException e) {
							}catch(JSONException e){
							}
							((Activity) mContext).getIntent();
							// The new page gets a bundle built from the current webBundleBean with
							// the resolved URL, the title and cdPushed set.
							Intent startIntent = new Intent(mContext, EldaBexWebActivity.class);
							WebBundleBean newWebBundleBean = (WebBundleBean) WebManager.this
									.getNewObjectInstance( WebManager.this.webBundleBean.getClass(),
											WebManager.this.webBundleBean.getClass(),
											WebManager.this.webBundleBean);
							newWebBundleBean.setWeb_url(innerUrl);
							newWebBundleBean.setActivity_title(str);
							newWebBundleBean.setCdPushed(true);
							startIntent.putExtra("webkey", newWebBundleBean);
							if (!(mContext instanceof Context)) mContext.startActivity(startIntent);
							else VdsAgent.startActivity( (Context) mContext,startIntent);
							}});
							// Success is reported as soon as the work is posted, before the new
							// Activity is started.
							PluginObject.success(cbCtx,null);
					
					}catch (Exception e)
					 { }
				return true;
				
			}
}
