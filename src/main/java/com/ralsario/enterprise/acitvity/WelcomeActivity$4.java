package com.ralsario.enterprise.acitvity;

import io.reactivex.functions.Action;

/**
 * Completion handler for the permission stream. Nothing runs when all results have arrived.
 */
class WelcomeActivity$4 implements Action {
    final WelcomeActivity activity;

    WelcomeActivity$4(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void run() throws Exception {
    }
}
