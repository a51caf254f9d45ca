/*
 * Methods the page calls through the "nagetive" JavaScript interface: setting the title text,
 * opening the dialer and starting login. The WebManager and context are held weakly, as in
 * EldaBexJavascriptInterface. View work is posted to the WebView because bridge calls arrive off
 * the UI thread.
 */
package com.ralsario.enterprise.webpage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.cordova.webmanager.CDWebViewManager;
import com.growingio.android.sdk.agent.VdsAgent;

import java.lang.ref.WeakReference;

import unnamed.JavascriptBridge;
import unnamed.LocationCache;

public class NagetiveJavascriptInterface extends JavascriptBridge {

	private static final int GOTOFRAGMENTBOTTOMTAB = 1;
	private static final int GOTOMYJOINEDTENDER = 2;

	private WeakReference<WebManager> webManagerReference;
	private WeakReference<Context> contextReference;

	public NagetiveJavascriptInterface(CDWebViewManager manager) {
		this.webManagerReference = new WeakReference<>(((WebManager) manager));
		this.contextReference = new WeakReference<>(((WebManager) manager).getContext());
	}

	final WebManager getWebManager() {
		return webManagerReference.get();
	}

	@JavascriptInterface
	public void onGetTitle(final String ttl) {
		// Same title sync as the "eldabex" interface, so the page can use either name.
		getWebManager().getWebView().post(new Runnable() {
			
			@Override
			public void run() {
				if (!ttl.equals(getWebManager().getTitleTextView().getText().toString())) {
					getWebManager().getTitleTextView().setText(ttl);
				}
			}
		});
	}
	/**
	 * 拨打客服电话: the dialer opens with the number, and the user places the call
	 */
	@JavascriptInterface
	public void call58Staff(final String mobile){
		getWebManager().getWebView().post(new Runnable() {
			@Override
			public void run() {
				// Nothing happens for an empty number or when the app's package lacks CALL_PHONE;
				// ACTION_DIAL only fills in the dialer.
				if (!TextUtils.isEmpty(mobile)&&hasPermision(getContext(),"android.permission.CALL_PHONE",getContext().getPackageName())) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
					Context context=getContext();
					if (context instanceof Context){
						VdsAgent.startActivity(context,intent);
					}else{
						context.startActivity(intent);
					}
				}
			}
		});
	}

	public Context getContext() {
		return contextReference.get();
	}

	@JavascriptInterface
	public void startLogin(){
		// Login is handed to LocationCache with the bridge's context.
		LocationCache.INSTANCE.startLogin(getContext());
	}

	public boolean hasPermision(Context context, String permiossion, String packageName) {
		PackageManager pm = context.getPackageManager();
		// Checks the permission against the named package, not against the calling process.
		return pm.checkPermission(permiossion, packageName) == PackageManager.PERMISSION_GRANTED;
	}
}
