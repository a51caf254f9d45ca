package com.ralsario.enterprise.acitvity;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the permission stream. Errors are swallowed so the splash flow continues.
 */
class WelcomeActivity$3 implements Consumer {
    final WelcomeActivity activity;

    WelcomeActivity$3(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void accept(Throwable throwable) throws Exception {
    }

    @Override
    public void accept(Object o) throws Exception {
        accept((Throwable) o);
    }
}
