package com.eldabex.lib.location;

/**
 * Told each location result.
 */
public interface SyLocationListener {
    void onLocationChanged(SyLocation location);
}
