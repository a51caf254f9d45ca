/*
 * Launcher activity that adds the three load-type constants and a static start method. Start opens
 * SyWxActivity, not this class, with the same extras and flag as SyWxActivity.start. onCreate adds
 * nothing to the base activity.
 */
package com.eldabex.weex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.eldabex.weex.sdk.SyWxBaseActivity;

public class SyWxIndexActivity extends SyWxBaseActivity {


    //1.網絡加載(根據URL) 2、打開本地文件 3、使者wexweb打開
    public static final int SY_WEEX_OPEN_NETWORK = 1;
    /**
     * Uses the same numbering as the comment on SyWxSetterBean.type and the value sent in the
     * weex_url_tpye extra.
     */
    public static final int SY_WEEX_OPEN_FILE = 2;
    public static final int SY_WEEX_OPEN_WEBVIEW = 3;

    /*
    * @param context
    * @param url
    * @param type
    * */
    public static void start(Context context, String url, int type, boolean openTranslucentBar, boolean openAddViewBar) {
        // A null or empty URL launches nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            // The target is SyWxActivity, so this start behaves like SyWxActivity.start.
            intent.setClass(context, SyWxActivity.class);
            intent.putExtra("weex_url", url);
            intent.putExtra("weex_url_tpye", type);
            intent.putExtra("open_navigation_bar_translucent", openTranslucentBar);
            intent.putExtra("add_navigation_bar_view", openAddViewBar);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
