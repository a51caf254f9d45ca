/*
 * Wraps SharedPreferences reads and writes and stores a saved latitude and longitude. Every
 * accessor resolves its file through getPreferences: a non-empty name picks that file, otherwise
 * defaultSpName is used. Writers commit synchronously and return the commit result, or false on
 * any exception. String readers return "" on an exception and boolean readers return false, not
 * defValue. Any exception, such as one from a null context, is swallowed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * @describe:SharedPreferences的工具类
 */

public class SpUtils {

    /**
     * 默认SharedPreferences名字
     **/
    public static String defaultSpName = "";

    /**
     * Null or empty spName falls back to defaultSpName, so overloads passing "" reach the same
     * file as those passing defaultSpName.
     */
    private static SharedPreferences getPreferences(String spName, Context context) {
        SharedPreferences preferences = null;
        if (!TextUtils.isEmpty(spName)) {
            preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        } else {
            preferences = context.getSharedPreferences(defaultSpName, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String getLatitude(Context context) {
        // Returns "" when saveLocation has never stored a value.
        return getString(context, "lat", "");
    }

    public static void setDefaultSpName(String defaultSpName) {
        // Affects every later call that passes no file name, since each call resolves the file
        // anew.
        SpUtils.defaultSpName = defaultSpName;
    }

    public static boolean putString(Context context, String key,
                                    String value) {
        // Passing "" as the name makes getPreferences choose the default file.
        return putString(context, "", key, value);
    }

    public static boolean putString(Context context, String spName, String key,
                                    String value) {
        boolean ret = false;
        try {
            SharedPreferences preferences = getPreferences(spName, context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes synchronously and reports success. An exception leaves ret false.
            ret = editor.commit();
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean putBoolean(Context context, String spName,
                                     String key, boolean value) {
        boolean ret = false;
        try {
            SharedPreferences preferences = getPreferences(spName, context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            ret = editor.commit();
        } catch (Exception e) {
        }
        return ret;

    }

    public static boolean putBoolean(Context context, String key,
                                     boolean value) {
        // Like putString, delegates with "" so the default file is used.
        return putBoolean(context, "", key, value);
    }

    /**
     * Reads the longitude, stored under the "lan" key by saveLocation.
     */
    public static String getLongitude(Context context) {
        return getString(context, "lan", "");
    }

    public static String getString(Context context, String key,
                                    String defValue) {
        return getString(context, defaultSpName, key, defValue);

    }

    public static String getString(Context context, String spName, String key,
                                    String defValue) {
        // Starting at "" means an exception returns "", not defValue.
        String ret = "";
        try {
            SharedPreferences preferences = getPreferences(spName, context);
            ret = preferences.getString(key, defValue);
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean getBoolean(Context context, String spName,
                                      String key, boolean defValue) {
        // Starting at false means an exception returns false whatever defValue is.
        boolean ret = false;
        try {
            SharedPreferences preferences = getPreferences(spName, context);
            ret = preferences.getBoolean(key, defValue);
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean getBoolean(Context context, String key,
                                      boolean defValue) {
        return getBoolean(context, defaultSpName, key, defValue);
    }

    public static void saveLocation(Context context, String lat, String lng) {
        // These are two separate commits whose results are ignored, so the latitude can be stored
        // without the longitude.
        putString(context, "lat", lat);
        putString(context, "lan", lng);
    }

}
