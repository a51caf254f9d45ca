package com.ralsario.enterprise.acitvity;

import unnamed.DownloadListener;

/**
 * Only a finished download calls goToMain. Cancel, start and progress do not navigate.
 */
class WelcomeActivity$6 implements DownloadListener {
    final WelcomeActivity activity;

    WelcomeActivity$6(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void onCancel() {
    }

    public void onFinished() {
        activity.goToMain();
    }

    public void onProgress(double d) {
    }

    public void onStart() {
    }
}
