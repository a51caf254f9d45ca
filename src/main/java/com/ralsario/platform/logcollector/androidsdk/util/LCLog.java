/*
 * Prefixes the SDK's logcat tags.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import android.util.Log;

/**
 * The SDK's own logcat output.
 */
public class LCLog {
    /**
     * A tag "Upload" becomes "LogCollector.Upload".
     */
    private static final String PREFIX = "LogCollector.";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(PREFIX + tag, msg, tr);
    }
}
