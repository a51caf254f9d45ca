package com.ralsario.enterprise.acitvity;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

/**
 * Receives one result per requested permission. The untyped accept casts to Permission, so the
 * stream must emit only Permission values.
 */
class WelcomeActivity$2 implements Consumer {
    final WelcomeActivity activity;

    WelcomeActivity$2(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void accept(Permission permission) throws Exception {
        if (permission.granted) {
            return;
        }
        if (permission.shouldShowRequestPermissionRationale) {
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        accept((Permission) o);
    }
}
