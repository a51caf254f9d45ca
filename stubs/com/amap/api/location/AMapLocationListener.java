/*
 * Stand-in for the AMap location SDK (not served as a working service: it needs AMap's servers and
 * a key; a device's location service). Told each fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
