/*
 * Unpacks a batch of configuration requests from an Intent and passes each one to the
 * ConfigCenterManager singleton, on the IntentService worker thread, one queued intent at a time.
 */
package com.dortefen.configcenter.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dortefen.configcenter.manager.ConfigCenterManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述:在工作线程中拉取配置数据
 */

public class FetchDataIntentService extends IntentService {
    public FetchDataIntentService() {
        super("FetchDataIntentService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null && intent.getExtras() != null){
            Bundle bundle = intent.getExtras();
            List<Parcelable> list = bundle.getParcelableArrayList("list");
            // Only the first element of the "list" extra is read, cast to the list of request
            // maps; the extra must be present and non-empty.
            List<Map> modeList = (List<Map>) list.get(0);

            for (Iterator iterator = modeList.iterator(); iterator.hasNext(); ) {
                Map params = (Map) iterator.next();
                String module = (String) params.get("module");
                // Maps without a "module" value go to the general fetch instead.
                if (!TextUtils.isEmpty(module)) {
                    ConfigCenterManager.getInstance().fetchConfigData(module, params);
                } else {
                    ConfigCenterManager.getInstance().fetchConfigData(params);
                }
            }
        }
    }
}
