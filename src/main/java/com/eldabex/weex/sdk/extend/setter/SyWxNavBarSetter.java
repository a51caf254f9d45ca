/*
 * Adapts the Weex navigator's nav-bar setter so that only push does any work. Push forwards the
 * URL, with the Context given at construction, to SyWxNavSetterUtil.syweexjump and returns that
 * call's result. Every other method does nothing and returns false.
 */
package com.eldabex.weex.sdk.extend.setter;

import android.content.Context;

import com.eldabex.weex.sdk.utils.SyWxNavSetterUtil;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;

/**
 * 導航欄設置，僅處理 push 跳轉
 */
public class SyWxNavBarSetter implements IActivityNavBarSetter {
    /**
     * Context captured at construction and passed to each push; nothing replaces it afterwards.
     */
    private Context mContext;

    public SyWxNavBarSetter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public boolean clearNavBarLeftItem(String s) {
        return false;
    }

    @Override
    public boolean clearNavBarMoreItem(String s) {
        return false;
    }

    @Override
    public boolean clearNavBarRightItem(String s) {
        return false;
    }

    @Override
    public boolean pop(String s) {
        return false;
    }

    @Override
    public boolean push(String url) {
        // Push is the only operation that is delegated, and whatever syweexjump returns becomes
        // the push result.
        return SyWxNavSetterUtil.syweexjump(mContext, url);
    }

    @Override
    public boolean setNavBarLeftItem(String s) {
        return false;
    }

    @Override
    public boolean setNavBarMoreItem(String s) {
        return false;
    }

    @Override
    public boolean setNavBarRightItem(String s) {
        return false;
    }

    @Override
    public boolean setNavBarTitle(String s) {
        return false;
    }
}
