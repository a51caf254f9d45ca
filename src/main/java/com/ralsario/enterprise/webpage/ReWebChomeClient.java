/*
 * Chrome client that answers the WebView's file chooser with a single photo picked through
 * PhotoLogicManager. The Lollipop-style onShowFileChooser returns the chosen file's Uri, or null
 * when the pick is cancelled or empty. The older openFileChooser overloads pass through to a
 * FileChooserCallback set from outside.
 */
package com.ralsario.enterprise.webpage;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.wuba.photolib.Control.ImageLoaderResult;
import org.wuba.photolib.Control.PhotoLogicManager;

import unnamed.CDWebChromeClient;
import unnamed.FileChooserCallback;

public class ReWebChomeClient extends CDWebChromeClient {

	public ReWebChomeClient(SystemWebViewEngine engine) {
		super(engine);
	}
	/**
	 * The older openFileChooser calls do nothing until this is set.
	 */
	private FileChooserCallback mOpenFileChooserCallBack;
	private final static int FILECHOOSER_RESULTCODE = 1;
	ValueCallback<Uri[]> mUploadMessages;
	private ValueCallback<Uri> mUploadMessage;

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
									 WebChromeClient.FileChooserParams fileChooserParams) {
		// An earlier callback that was never answered gets null first, because the WebView waits
		// for each callback to be answered.
		if (mUploadMessages != null) {
			mUploadMessages.onReceiveValue(null);
		}
		mUploadMessages = filePathCallback;

		PhotoLogicManager.getInstance(webView.getContext())
				.setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback() {
					@Override
					public void onPicChooseCallback(ImageLoaderResult result) {
						// A null or empty result is answered with null, so the page's input gets
						// no file.
						if(result==null || result.imageItem==null || result.imageItem.size()==0){
							if (filePathCallback != null) {
								filePathCallback.onReceiveValue(null);
							}
							mUploadMessages = null;
							return;
						}
						// Only the first image is used, which matches the limit of one image set
						// below.
						Uri uri = Uri.fromFile(new File(result.imageItem.get(0).imagePath));
						if (filePathCallback != null) {
							filePathCallback.onReceiveValue(new Uri[]{uri});
						}
						mUploadMessages = null;
					}
				})
				.setOnPicCancelcallback(new PhotoLogicManager.OnPicCancelCallback() {
					@Override
					public void onPicCancelCallback() {
						if (filePathCallback != null) {
							filePathCallback.onReceiveValue(null);
						}
						mUploadMessages = null;
					}
				})
				.clearCache()
				.setPicMaxNum(1);
		PhotoLogicManager.choosePic(webView.getContext(), null, null, 5*1024);
		// Returning true tells the WebView that this client will answer filePathCallback.
		return true;
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		// Both shorter overloads end up in the two-argument version, with an empty type string or
		// with the third argument dropped.
		openFileChooser(valueCallback, "");
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> valueCallback, String s) {
		if (mOpenFileChooserCallBack != null) {
			mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, s);
		}
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
		openFileChooser(valueCallback, s);
	}

	public void setOpenFileChooserCallBack(FileChooserCallback openFileChooserCallBack) {
		mOpenFileChooserCallBack = openFileChooserCallBack;
	}
}
