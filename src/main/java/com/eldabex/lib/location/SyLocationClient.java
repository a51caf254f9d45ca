/*
 * Base for location clients. location checks the coarse location permission. realLocation then
 * stores the option and listener in the public fields and calls the subclass's startLocation,
 * which reads them. When the permission is missing, the start waits for the permission screen's
 * answer.
 */
package com.eldabex.lib.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public abstract class SyLocationClient {


    public SyLocationClientOption locationClientOption;

    public SyLocationListener locationListener;


    public abstract void startLocation();

    public abstract void stopLocation();


    /**
     * Returns true when locating may start now, either below M or with the permission granted.
     * Otherwise it opens the permission screen and returns false. Its callback starts locating on
     * a grant; on a refusal it sends the listener a SyLocation holding only error code 12 and a
     * message, and in both cases it then clears the static listener.
     */
    private boolean checkPermission(final Context context, final SyLocationClientOption option, final SyLocationListener listener) {
        boolean flag = true;
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) && //版本不够 不需要切panduan
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {

            SyLocationPermissionActivity.startSyLocationPermissionActivity(context, new SyLocationPermissionActivity.SyLocationPermissionListener() {
                @Override
                public void permission(boolean flag) {
                    if (flag) {
                        realLocation(option, listener);
                    } else {
                        SyLocation syLocation = new SyLocation();
                        syLocation.setErrorCode(12);
                        syLocation.setErrorInfo("缺少定位权限,请检查是否配置定位权限,并在安全软件和设置中给应用打开定位权限");
                        listener.onLocationChanged(syLocation);
                    }
                    SyLocationPermissionActivity.unregisterLocationPermissionListener();
                }
            });
            flag = false;
        }
        return flag;
    }

    public final void location(Context context, SyLocationClientOption option, SyLocationListener listener) {
        if (checkPermission(context, option, listener)) {
            realLocation(option, listener);
        }
    }

    /**
     * The option and listener are set before startLocation because the subclass reads both fields
     * there and in its callbacks.
     */
    public final void realLocation(SyLocationClientOption option, SyLocationListener listener) {
        setLocationOption(option);
        setLocationListener(listener);
        startLocation();
    }

    public final void setLocationListener(SyLocationListener syLocationListener) {
        locationListener = syLocationListener;
    }

    public final void setLocationOption(SyLocationClientOption option) {
        locationClientOption = option;
    }
}
