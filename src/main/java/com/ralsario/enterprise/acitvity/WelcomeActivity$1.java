package com.ralsario.enterprise.acitvity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.agent.VdsAgent;

import unnamed.LocationManager;
import unnamed.TrackUtils;

/**
 * Saves the coordinates as strings for tracking. It then unregisters itself even when the location
 * is null, so it acts at most once.
 */
class WelcomeActivity$1 implements AMapLocationListener {
    final WelcomeActivity activity;

    WelcomeActivity$1(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        VdsAgent.onLocationChanged(this, mapLocation);
        if (mapLocation != null) {
            TrackUtils.saveLocation(activity, mapLocation.getLatitude() + "", mapLocation.getLongitude() + "");
        }
        LocationManager.getInstance().removeListener(this);
    }
}
