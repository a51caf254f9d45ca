package com.ralsario.enterprise.acitvity;

import unnamed.CompletionAction;

/**
 * Completion handler for the permission stream. Nothing runs when all results have arrived.
 */
class WelcomeActivity$4 implements CompletionAction {
    final WelcomeActivity activity;

    WelcomeActivity$4(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void onComplete() throws Exception {
    }
}
