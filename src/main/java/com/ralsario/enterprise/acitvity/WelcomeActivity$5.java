package com.ralsario.enterprise.acitvity;

import unnamed.UpdateInfo;
import unnamed.UpdateListener;

/**
 * Every outcome except a found update calls goToMain. After a found update, navigation depends on
 * the download listener.
 */
class WelcomeActivity$5 implements UpdateListener {
    final WelcomeActivity activity;

    WelcomeActivity$5(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void onError(int i, String s) {
        activity.goToMain();
    }

    public void onFinished() {
        activity.goToMain();
    }

    public void onLatestVersion() {
        activity.goToMain();
    }

    public void onUpdateFound(UpdateInfo updateinfo) {
    }
}
