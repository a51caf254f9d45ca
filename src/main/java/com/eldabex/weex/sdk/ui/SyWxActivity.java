/*
 * Gives a static entry point that launches SyWxActivity, packing the page URL, load type and two
 * status-bar flags into intent extras. The activity's own behaviour comes from SyWxBaseActivity.
 */
package com.eldabex.weex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.eldabex.weex.sdk.SyWxBaseActivity;

public class SyWxActivity extends SyWxBaseActivity {

    /**
     * 入口 Activity
     *
     * @param context
     * @param url
     * @param type
     */
    public static void start(Context context, String url, int type, boolean openTranslucentBar, boolean openAddViewBar) {
        // A null or empty URL launches nothing and reports no error.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(context, SyWxActivity.class);
            // The extras are keyed by literal strings, so any reader must use exactly these keys,
            // including weex_url_tpye.
            intent.putExtra("weex_url", url);
            intent.putExtra("weex_url_tpye", type);
            intent.putExtra("open_navigation_bar_translucent", openTranslucentBar);
            intent.putExtra("add_navigation_bar_view", openAddViewBar);
            // NEW_TASK lets the launch work from a non-Activity Context, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

}
