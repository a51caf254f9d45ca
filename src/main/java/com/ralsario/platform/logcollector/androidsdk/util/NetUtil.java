/*
 * Reports whether the device has a connected active network and what kind it is. Both public
 * methods go through activeNetwork, which gives null for a null context or a missing
 * ConnectivityManager, so neither method throws there and both treat that case as offline.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static boolean isConnect(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is only connecting, and not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", another type's name, or "-" without a network. */
    public static String findNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "-";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Any other transport, such as ethernet, falls back to the system's own type name.
        return info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
