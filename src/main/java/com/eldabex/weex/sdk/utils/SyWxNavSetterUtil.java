/*
 * Turns a jump request into navigation. A JSON string is parsed into SyWxSetterBean, and its type
 * picks the target. Type 1 opens SyWxActivity with the URL. Type 2 tries a locally unzipped page
 * found by key. Type 3 hands the URL to a custom-scheme intent. The boolean result reports whether
 * a jump was started.
 */
package com.eldabex.weex.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.growingio.android.sdk.agent.VdsAgent;
import com.eldabex.weex.sdk.SyWeexSDKEngine;
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean;
import com.eldabex.weex.sdk.ui.SyWxActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 跳转相关配置
 */

public class SyWxNavSetterUtil {




    public static boolean syweexjump(Context context, String json) {

        // A null context or an empty JSON string returns false before any parsing.
        if(context!=null&& !TextUtils.isEmpty(json)) {

            SyWxSetterBean bean= JSONObject.parseObject(json,SyWxSetterBean.class);
            return syweexjump(context, bean);
        }else
        return false;
    }


    public static boolean syweexjump(final Context context,SyWxSetterBean bean) {
        // The bean overload does not check context itself; a missing bean or an empty URL returns
        // false.
        if(bean!=null&&!TextUtils.isEmpty(bean.getUrl())) {
            boolean isJumpevent = false;
            switch (bean.getType()) {


                case 1:
                    SyWxActivity.start(context, bean.getUrl(), bean.getType(), bean.isOpenTranslucentBar(), bean.isOpenAddViewBar());
                    isJumpevent=true;
                    break;
                case 2:
                    // Every fallback here (empty key, empty path or a lookup exception) opens the
                    // remote URL with type 1. Only a resolved local path keeps type 2.
                    if (TextUtils.isEmpty(bean.getKey())) {
                        SyWxActivity.start(context, bean.getUrl(), 1, bean.isOpenTranslucentBar(), bean.isOpenAddViewBar());
                    } else {
                        try {
                            String path = SyWeexSDKEngine.getZipRouterPathSdCardFile(bean.getKey());
                            if (TextUtils.isEmpty(path)) {
                                SyWxActivity.start(context, bean.getUrl(), 1, bean.isOpenTranslucentBar(), bean.isOpenAddViewBar());

                            } else {
                                SyWxActivity.start(context, path, bean.getType(), bean.isOpenTranslucentBar(), bean.isOpenAddViewBar());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SyWxActivity.start(context, bean.getUrl(), 1, bean.isOpenTranslucentBar(), bean.isOpenAddViewBar());
                        }

                    }
                    isJumpevent=true;
                    break;

                case 3:
                    try {

                       String url= "eldabex://weex:8888/openWebview?url="+ URLEncoder.encode(bean.getUrl(),"UTF-8");



                        final Intent wechatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the start work when the context is not an Activity.
                        wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        VdsAgent.startActivity(context, wechatIntent);
                        isJumpevent=true;


                    } catch (UnsupportedEncodingException e) {
                        // If encoding fails, nothing is started and isJumpevent stays false.
                        e.printStackTrace();

                    }
                    break;

                   default:
                       isJumpevent=false;
                       break;
            }

            return isJumpevent;
        }else {
            return false;
        }
    }
}
