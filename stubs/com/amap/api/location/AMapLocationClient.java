/*
 * Stand-in for the AMap location SDK (not served as a working service: it needs AMap's servers and
 * a key; a device's location service). It reports the fix of Android's LocationManager (the latest
 * known one, else the next update), with the address parts from android.location.Geocoder. No fix
 * within the option's time-out answers error 13; a missing permission answers error 12.
 */
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (started) {
                fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败");
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * The body is empty here: no notification is shown and nothing keeps locating alive in the
     * background, unlike the AMap SDK, which locates in the foreground with this notification.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void startLocation() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location latest = null;
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (latest == null || known.getTime() > latest.getTime())) {
                    latest = known;
                }
            }
            if (latest != null) {
                final Location fix = latest;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(fix);
                    }
                });
                return;
            }
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
            }
            // Here the option's HTTP time-out is the wait for a fix, while in the AMap SDK it
            // bounds the network request of a locating.
            handler.postDelayed(timeout, option.getHttpTimeOut());
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeout);
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    private void report(Location location) {
        if (!started) {
            return;
        }
        AMapLocation fix = new AMapLocation(location);
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                fix.setAddress(address.getAddressLine(0) == null ? "" : address.getAddressLine(0));
                fix.setCity(nonNull(address.getLocality()));
                fix.setProvince(nonNull(address.getAdminArea()));
                fix.setDistrict(nonNull(address.getSubLocality()));
                fix.setCountry(nonNull(address.getCountryName()));
                fix.setStreet(nonNull(address.getThoroughfare()));
                fix.setStreetNum(nonNull(address.getSubThoroughfare()));
                // The postal code fills cityCode here, whereas the AMap SDK gives the city's own
                // code there.
                fix.setCityCode(nonNull(address.getPostalCode()));
            }
        } catch (Exception e) {
            fix.setLocationDetail(String.valueOf(e.getMessage()));
        }
        deliver(fix);
    }

    private void fail(int code, String info) {
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(code);
        fix.setErrorInfo(info);
        deliver(fix);
    }

    private void deliver(AMapLocation fix) {
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
