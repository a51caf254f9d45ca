/*
 * Runs a permission request in its own activity and reports the outcome through one static
 * callback. onCreate reads the permission array and request code from the intent extras. It
 * finishes at once if the array is missing or empty, and otherwise asks PermissionUtils whether
 * the permissions are already granted. If they are, the callback gets onAllGranted and no dialog
 * is shown. If not, the system dialog opens, and onRequestPermissionsResult picks one of three
 * outcomes (all granted, permanently denied or denied), then clears the callback and finishes.
 */
package com.eldabex.permissionlib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionCallback;
import unnamed.PermissionUtils;
import unnamed.R;

public class PermissionRequestActivity extends Activity {

    private String[] permissions;
    private int requestCode;
    /**
     * Static, so it is not tied to one activity instance; the granted and result paths set it to
     * null after use so it answers one request only.
     */
    private static PermissionCallback pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_permission);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            permissions = bundle.getStringArray("permission_key");
            requestCode = bundle.getInt("request_code", 0);
        }

        if (null == permissions || permissions.length <= 0) {
            finish();
        }else {
            checkAndRequest(permissions);
        }
    }

    private void checkAndRequest(String[] permissions) {
        if (PermissionUtils.isGranted(this, permissions)) {
            if (null != pendingCallback) {
                pendingCallback.onAllGranted();
                pendingCallback = null;
            }

            finish();
            // Passing 0, 0 drops the exit animation, so the blank activity closes with no visible
            // transition.
            overridePendingTransition(0, 0);
        }else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PermissionUtils.isAllGranted(grantResults)) {
            if (null != pendingCallback) {
                pendingCallback.onAllGranted();
            }
        }else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
            if (null != pendingCallback) {
                pendingCallback.onPermanentlyDenied(requestCode);
            }
        }else if(permissions.length == grantResults.length) {
            // Builds the denied list by index, which needs the two arrays to line up one to one;
            // e.g. permissions {A, B} with results {GRANTED, DENIED} give [B].
            List<String> deniedList = new ArrayList<>();

            for (int index=0; index<grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    deniedList.add(permissions[index]);
                }
            }
            if (null != pendingCallback) {
                pendingCallback.onDenied(requestCode, deniedList);
            }
        }else {
            // Arrays of unequal length match no branch, so the method returns before clearing the
            // callback or finishing.
            return;
        }

        pendingCallback = null;
        finish();
        overridePendingTransition(0, 0);
    }
}
