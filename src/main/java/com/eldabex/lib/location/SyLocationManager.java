/*
 * Entry point for callers. Each startLocation makes a fresh GdLocationClient and runs its
 * permission-checked location, and stopLocation stops the most recent client.
 */
package com.eldabex.lib.location;

import android.content.Context;

public class SyLocationManager {
    private Context context;
    private SyLocationClient syLocationClient;

    public SyLocationManager(Context context) {
        this.context = context;
    }


    public void startLocation(SyLocationClientOption option, SyLocationListener syLocationListener) {
        // The previous client is replaced here without being stopped.
        syLocationClient = new GdLocationClient(context);
        syLocationClient.location(context, option, syLocationListener);
    }

    /**
     * Call only after startLocation; before it the client field is null.
     */
    public void stopLocation() {
        syLocationClient.stopLocation();
    }

}
