/*
 * Builds the javascript: calls the app sends into the page, one page function per event, and
 * supplies the extra request headers the base helper asks for.
 */
package com.ralsario.enterprise.webpage;

import android.content.Context;

import com.cordova.webview.CDWebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseJsloadHelper;

public class JsloadHelper extends BaseJsloadHelper{

	public JsloadHelper(CDWebView webview) {
		super(webview);
	}

	@Override
	public void webJsBackShare(String shareway) {
		// The two '0' arguments are sent unchanged on every share.
		loadUrl("javascript:shareSuccess('" + shareway + "','0','0')");
	}
	@Override
	public void webJsGetTitle() {
		// Reads the first <title> element and sends its HTML back through the bridge registered as
		// "eldabex".
		loadUrl("javascript:window.eldabex.onGetTitle(document.getElementsByTagName('title')[0].innerHTML);");
	}
	@Override
	public void webJsRightTitle() {
		loadUrl("javascript:titleForRightButton()");
	}

	@Override
	public void webJsClickRightButton() {
		loadUrl("javascript:rightButtonClicked()");
	}

	@Override
	public void webJsBackUploadImgClicked(String imageUrl) {
		loadUrl("javascript:uploadImageCallBack('" + imageUrl + "')");
	}

	@Override
	public void webJsLogin(String userid, String username) {
		loadUrl("javascript:logintip('" + userid + "','" + username + "')");
	}
	@Override
	public void webJsCancelCollection(String itemid) {
		// For example, itemid "3,7" gives javascript:changescstate(['3','7']);.
		String newurl = "javascript:changescstate([";
		String[] shopid = itemid.split(",");
		for (String string : shopid) {
			newurl += "'" + string + "',";
		}
		if (newurl.indexOf(",") >= 0) {
			// Drops the comma after the last id, so the array literal has no trailing comma.
			newurl = newurl.substring(0, newurl.length() - 1) ;
		}
		newurl += "]);";
		loadUrl(newurl);
	}

	@Override
	public void webJsReceivingLatandLongitude(String lat, String lng) {
		loadUrl("javascript:dj_receivelatAndlng('" + lat + "','" + lng + "')");
	}

	@Override
	public void webJsDidAppear() {
		loadUrl("javascript:webViewDidAppear()");
	}

	@Override
	public void webJswebViewDidAppear() {
		loadUrl("javascript:ViewDidAppear()");
	}

	@Override
	public void webJsBackButtonClicked() {
		loadUrl("javascript:backButtonClicked()");
	}

	public void appResultOperation(int requestCode){
		// The request code arrives in the page as a quoted string, not as a number.
		loadUrl("javascript:appResultOperation('"+requestCode+"')");
	}

	public void payResult(int result,String ordersn){
		loadUrl("javascript:payResult('"+result+"','"+ordersn+"')");
	}
	public static void openNewweb(Context context,String url,String title,boolean isdebug,HashMap params,int requeastcode){
	}

	public static void openNewwebwithNative(Context context,String url,String title){
	}

	@Override
	public void webJsCheckGps() {
		loadUrl("javascript:checkGps()");
	}

	@Override
	public Map<String, String> getCookies() {
		// The cookie map is the header map itself, so both carry the same two entries.
		return getHeadMap();
	}

	@Override
	public Map<String, String> getHeadMap() {
		// A new map is built on each call, so callers may change it without affecting later calls.
		Map<String, String> map = new HashMap<>();
		map.put("Accept-Encoding", "gzip,deflate");
		map.put("caller", "syandroid");
		return map;
	}

}
