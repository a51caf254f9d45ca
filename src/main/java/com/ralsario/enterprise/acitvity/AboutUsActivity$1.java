package com.ralsario.enterprise.acitvity;

import com.ralsario.enterprise.R;

import org.wuba.photolib.util.ToastUtil;

import unnamed.UpdateInfo;
import unnamed.UpdateListener;

/**
 * Update-check callbacks for the About page. Only a network error and the already-latest case show
 * a toast. A found update and completion produce no feedback here.
 */
class AboutUsActivity$1 implements UpdateListener {
    final AboutUsActivity activity;

    AboutUsActivity$1(AboutUsActivity aboutusactivity) {
        activity = aboutusactivity;
    }

    public void onError(int i, String s) {
        ToastUtil.showcustomAlert(activity, activity.getString(R.string.str_error_network), null);
    }

    public void onFinished() {
    }

    public void onLatestVersion() {
        ToastUtil.showcustomAlert(activity, activity.getString(R.string.isnewestversion), null);
    }

    public void onUpdateFound(UpdateInfo updateinfo) {
    }
}
