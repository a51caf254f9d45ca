package com.ralsario.platform.logcollector.androidsdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import java.util.UUID;

/**
 * What the log header says about the device. Nothing here throws for a missing permission: an
 * id the system withholds is "-".
 */
public class MobileInfoUtil {

    /** An id made from the build's fields, the same on every start of the same device. */
    public static String getUniquePsuedoID() {
        String seed = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(seed.hashCode(), (Build.FINGERPRINT + Build.HARDWARE).hashCode()).toString();
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "-" : imei;
        } catch (SecurityException e) {
            return "-";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static String getuser_agent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
