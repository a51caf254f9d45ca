/*
 * Static readers of device and app facts: SDK level, telephony device id, model, app version name
 * and OS release. Each call queries the platform afresh, with no caching between calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when getSystemService yields no TelephonyManager, so callers must handle a
        // missing id.
        if (tm == null) return null;
        return tm.getDeviceId();
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        String model = android.os.Build.MODEL;
        // The pattern \s* strips every whitespace character, so a model of "Pixel 7 Pro" becomes
        // "Pixel7Pro". A null model yields "".
        return model != null ? model.trim().replaceAll("\\s*", "") : "";
    }

    /**
     * 获取app的versionName
     */
    public static String getAppVersionName(Context context) {
        String pkName = context.getPackageName();
        try {
            return context.getPackageManager().getPackageInfo(pkName, 0).versionName
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is rethrown unchecked, so no fallback
            // version name is returned.
            throw new RuntimeException(e);
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
