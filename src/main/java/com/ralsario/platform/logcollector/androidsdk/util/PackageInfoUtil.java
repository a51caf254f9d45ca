/*
 * Reads the host app's version name and the packages of the installed non-system apps from
 * PackageManager, with "-" standing for a missing value in both.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageInfoUtil {

    public static String getPackageVersion(Context context) {
        try {
            // Flags 0 asks for no extra package data, since only versionName is read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "-" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "-";
        }
    }

    /** The packages of the user's installed apps, comma-separated ("-" when none). */
    public static String getInstalledApps(Context context) {
        StringBuilder apps = new StringBuilder();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // Entries without an ApplicationInfo are skipped, as are those with FLAG_SYSTEM set.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // A comma goes before every name but the first, so three apps give "a,b,c" with no
                // trailing comma.
                if (apps.length() > 0) {
                    apps.append(',');
                }
                apps.append(info.packageName);
            }
        }
        return apps.length() == 0 ? "-" : apps.toString();
    }
}
