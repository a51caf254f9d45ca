/*
 * Screen that asks for the coarse location permission and reports the answer through a static
 * listener. startSyLocationPermissionActivity stores the listener and launches the screen.
 * onCreate requests the permission, and onRequestPermissionsResult passes the result to the
 * listener and finishes. Because the listener is static, a second start before the first answer
 * replaces the first caller's listener.
 */
package com.eldabex.lib.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.growingio.android.sdk.agent.VdsAgent;

public class SyLocationPermissionActivity extends Activity {

    static String GROWINGIONAME = "com/eldabex/lib/location/SyLocationPermissionActivity";
    private final int WRITE_COARSE_LOCATION_REQUEST_CODE = 101;
    /**
     * Static so that code without an instance of this screen can hand over the callback;
     * SyLocationClient clears it after use.
     */
    private static SyLocationPermissionListener locationPermissionListener;

    public SyLocationPermissionActivity() {
    }

    public static void setLocationPermissionListener(SyLocationPermissionListener syLocationPermissionListener) {
        locationPermissionListener = syLocationPermissionListener;
    }

    public static void startSyLocationPermissionActivity(Context context, SyLocationPermissionListener syLocationPermissionListener) {
        Intent intent = new Intent();
        intent.setClass(context, SyLocationPermissionActivity.class);
        // NEW_TASK lets a non-Activity context, such as the application, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        setLocationPermissionListener(syLocationPermissionListener);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    public static void unregisterLocationPermissionListener() {
        locationPermissionListener = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the request is shown gets that request's result, so it asks
        // only the first time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // False when the request code differs or no results come back, as when the request is
        // interrupted. Otherwise the value is true only if the single requested permission was
        // granted.
        boolean flag = (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        locationPermissionListener.permission(flag);
        finish();
    }

    /**
     * Callback for the permission answer; flag is true only when the permission was granted.
     */
    interface SyLocationPermissionListener {
        void permission(boolean flag);
    }
}
