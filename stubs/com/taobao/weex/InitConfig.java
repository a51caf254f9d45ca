/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). The adapters the app hands to the engine at start.
 */
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

public class InitConfig {
    private IWXStorageAdapter storageAdapter;
    private IWXImgLoaderAdapter imgAdapter;

    public IWXStorageAdapter getStorageAdapter() {
        return storageAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public static class Builder {
        private final InitConfig config = new InitConfig();

        public Builder setStorageAdapter(IWXStorageAdapter adapter) {
            config.storageAdapter = adapter;
            return this;
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            config.imgAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            return config;
        }
    }
}
