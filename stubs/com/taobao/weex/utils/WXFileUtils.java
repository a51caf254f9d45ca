/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). Reads a page's bundle from a file path or, failing that, from the app's assets.
 */
package com.taobao.weex.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class WXFileUtils {
    public static String loadFileOrAsset(String path, Context context) {
        if (path == null) {
            return null;
        }
        try {
            File file = new File(path);
            InputStream in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
