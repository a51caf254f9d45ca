/*
 * Shows native dialogs and toasts on request from Weex pages through DialogManager. alert shows
 * one button and reports success when it is pressed. confirm shows two buttons and reports which
 * one was pressed. loading shows or dismisses a loading dialog, and toast shows a short message.
 * Missing button titles fall back to the Chinese labels for confirm and cancel.
 */
package com.ralsario.enterprise.weex.module;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralsario.lib.common.widget.BaseDialogFragment.IButton01DialogListener;
import com.ralsario.lib.common.widget.BaseDialogFragment.IButton02DialogListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Map;

import unnamed.DialogManager;

public class ModalModule extends WXModule {

    @JSMethod(uiThread = true)
    public void alert(Map<String,String> parameters,final JSCallback callback) {
        // parameters must be non-null; a missing message is passed on as null.
        String message = parameters.get("message");
        String okTitle = parameters.get("okTitle");

        // The empty string is the dialog title, so alerts show no title.
        DialogManager.getInstance().showCommonDialog(
                mWXSDKInstance.getContext(),
                "",
                message,
                TextUtils.isEmpty(okTitle) ? "确认":okTitle,
                new IButton01DialogListener() {

                    @Override
                    public void onButton01Clicked(String tag) {
                        SyWxResultData syWxResultData = new SyWxResultData();
                        if(callback != null){
                            callback.invoke(syWxResultData.getMap(true,null));
                        }
                    }
                });
    }

    @JSMethod(uiThread = true)
    public void confirm(Map<String,String> parameters,final JSCallback callback) {

        String message = parameters.get("message");
        String okTitle = parameters.get("okTitle");
        String cancelTitle = parameters.get("cancelTitle");
        // One result object serves both buttons, since each press builds its own map from it.
        final SyWxResultData syWxResultData = new SyWxResultData();
        DialogManager.getInstance().showCommonDialog(
                mWXSDKInstance.getContext(),
                "",
                message,
                TextUtils.isEmpty(cancelTitle) ? "取消":cancelTitle,
                TextUtils.isEmpty(okTitle) ? "确认":okTitle,
                new IButton01DialogListener() {

                    @Override
                    public void onButton01Clicked(String tag) {
                        if(callback != null){
                            // Cancel still reports success, with "cancel" as its data, so the page
                            // tells the buttons apart by data rather than by the success flag.
                            callback.invoke(syWxResultData.getMap(true,"cancel"));
                        }
                    }
                },
                new IButton02DialogListener() {
                    @Override
                    public void onButton02Clicked(String s) {
                        if(callback != null){
                            callback.invoke(syWxResultData.getMap(true,"ok"));
                            // Only the OK branch calls dismissAll, and only when a callback was
                            // given.
                            DialogManager.getInstance().dismissAll();
                        }
                    }
                });
    }

    @JSMethod(uiThread = true)
    public void loading(Map<String,Boolean> parameters,JSCallback callback) {
        // Only an explicit true shows the dialog. False, null or a missing key calls dismissAll
        // instead.
        if(Boolean.TRUE.equals(parameters.get("show"))){
            DialogManager.getInstance().showLoadingDialog(mWXSDKInstance.getContext());
        }else{
            DialogManager.getInstance().dismissAll();
        }
        SyWxResultData syWxResultData = new SyWxResultData();

        if(callback != null){
            callback.invoke(syWxResultData.getMap(true,null));
        }
    }

    @JSMethod(uiThread = true)
    public void toast(Map<String,String> parameters) {
        String message = parameters.get("message");

        if(!TextUtils.isEmpty(message)){
            Toast toast = Toast.makeText(mWXSDKInstance.getContext(), message, Toast.LENGTH_SHORT);
            if(toast instanceof Toast){
                VdsAgent.showToast(toast);
            }else{
                toast.show();
            }

        }
    }
}
