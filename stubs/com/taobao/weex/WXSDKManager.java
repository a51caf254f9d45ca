/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). Holds the adapters and the navigation bar setter.
 */
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

public class WXSDKManager {
    private static final WXSDKManager instance = new WXSDKManager();
    private IActivityNavBarSetter navBarSetter;
    private InitConfig initConfig = new InitConfig.Builder().build();

    public static WXSDKManager getInstance() {
        return instance;
    }

    void setInitConfig(InitConfig config) {
        if (config != null) {
            initConfig = config;
        }
    }

    public void setActivityNavBarSetter(IActivityNavBarSetter setter) {
        navBarSetter = setter;
    }

    public IActivityNavBarSetter getActivityNavBarSetter() {
        return navBarSetter;
    }

    public IWXStorageAdapter getIWXStorageAdapter() {
        return initConfig.getStorageAdapter();
    }

    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return initConfig.getImgAdapter();
    }
}
