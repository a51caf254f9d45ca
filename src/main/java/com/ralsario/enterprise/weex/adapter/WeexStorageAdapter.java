/*
 * Backs Weex's storage module with the app's shared preferences. setItem writes a key through the
 * preference helper and getItem reads it back. Key listing, length and removal touch no storage
 * and answer with a failure result. Every result is wrapped by the same SyWxResultData instance
 * held in a field.
 */
package com.ralsario.enterprise.weex.adapter;

import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.eldabex.weex.sdk.utils.SyWxSharedPreferenceUtil;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.appfram.storage.IWXStorageAdapter.OnResultReceivedListener;

public class WeexStorageAdapter implements IWXStorageAdapter{

    SyWxResultData syWxResultData = new SyWxResultData();

    @Override
    public void close() {
    }

    @Override
    public void getAllKeys(OnResultReceivedListener listener) {
        // Reports failure with no data, so keys are never enumerated.
        listener.onReceived(syWxResultData.getMap(false, null));
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        String value = SyWxSharedPreferenceUtil.getStringData(
                WXEnvironment.getApplication(), key);
        listener.onReceived(syWxResultData.getMap(true,value));
    }

    @Override
    public void length(OnResultReceivedListener listener) {
        listener.onReceived(syWxResultData.getMap(false, null));
    }

    @Override
    public void removeItem(String key, OnResultReceivedListener listener) {
        // The stored value stays in place and only a failure result is sent.
        listener.onReceived(syWxResultData.getMap(false, null));
    }

    @Override
    public void setItem(String key, String value,
                        OnResultReceivedListener listener) {
        SyWxSharedPreferenceUtil.saveData(
                WXEnvironment.getApplication(), key, value);
        listener.onReceived(syWxResultData.getMap(true,null));
    }

    @Override
    public void setItemPersistent(String key, String value,
                                  OnResultReceivedListener listener) {
        // Persistent and ordinary items go to the same preference store, with the same result.
        setItem(key, value, listener);
    }

}
