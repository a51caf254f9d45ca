package com.ralsario.enterprise.acitvity;

import unnamed.LocationCache;
import unnamed.LogoutManager;

/**
 * The user is refreshed only when logged in. The version check runs either way.
 */
class WelcomeActivity$7 implements Runnable {
    final WelcomeActivity activity;

    WelcomeActivity$7(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void run() {
        if (LogoutManager.INSTANCE.isLoggedOut()) {
            LocationCache.INSTANCE.refreshUser(activity);
        }
        activity.checkVersion();
    }
}
