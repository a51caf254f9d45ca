/*
 * Offers null-safe string checks and Base64 encoding.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import android.util.Base64;

public class CheckNullUtil {
    public static boolean isEmpty(String s) {
        // Treats null and "" alike; whitespace counts as content.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** The UTF-8 bytes in Base64 on one line; "" for null. */
    public static String base64Encode(String s) {
        if (s == null) {
            return "";
        }
        // NO_WRAP keeps the output free of line breaks.
        return Base64.encodeToString(s.getBytes(java.nio.charset.Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
