/*
 * Wraps one private SharedPreferences file for simple reads and writes. Each getter returns a
 * fixed default when the key is missing. saveData picks the typed setter from the value's runtime
 * class name, then commits synchronously.
 */
package com.eldabex.weex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SyWxSharedPreferenceUtil {
    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "save_file_name";


    /**
     * Missing keys give false, so this cannot tell an unset key from a stored false.
     */
    public static boolean getBooleData(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static int getIntData(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // -1 marks an absent key, so callers should avoid storing -1 as a real value.
        return sp.getInt(key, -1);//默认-1
    }

    public static String getStringData(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void saveData(Context context, String key, Object object) {
        // A null object throws here, before the editor opens.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();


        // The match uses simple class names, so only the five boxed types listed are written. Any
        // other type writes nothing, yet commit still runs.
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes to disk on the calling thread, and its boolean result is discarded.
        editor.commit();


    }


}
