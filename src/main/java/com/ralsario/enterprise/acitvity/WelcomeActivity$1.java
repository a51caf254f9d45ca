package com.ralsario.enterprise.acitvity;

import com.eldabex.lib.location.SyLocation;
import com.eldabex.lib.location.SyLocationListener;
import com.growingio.android.sdk.agent.VdsAgent;

import unnamed.LocationHelper;
import unnamed.SpUtils;

/**
 * Saves the coordinates as strings for tracking. It then unregisters itself even when the location
 * is null, so it acts at most once.
 */
class WelcomeActivity$1 implements SyLocationListener {
    final WelcomeActivity activity;

    WelcomeActivity$1(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(SyLocation mapLocation) {
        VdsAgent.onLocationChanged(this, mapLocation);
        if (mapLocation != null) {
            SpUtils.saveLocation(activity, mapLocation.getLatitude() + "", mapLocation.getLongitude() + "");
        }
        LocationHelper.getInstance().stopLocation();
    }
}
