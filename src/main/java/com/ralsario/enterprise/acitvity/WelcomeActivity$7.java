package com.ralsario.enterprise.acitvity;

import unnamed.AppConfigHolder;

/**
 * The user is refreshed only when logged in. The version check runs either way.
 */
class WelcomeActivity$7 implements Runnable {
    final WelcomeActivity activity;

    WelcomeActivity$7(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void run() {
        if (AppConfigHolder.getInstance().isLoggedIn()) {
            AppConfigHolder.getInstance().refreshUser(activity);
        }
        activity.checkVersion();
    }
}
