/*
 * Stand-in for the photo library org.wuba.photolib (not served). The screen that asks the system's picker or camera app for an image, copies it into the
 * library's cache and hands it to PhotoLogicManager.
 */
package org.wuba.photolib.Control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

public class PhotoPickActivity extends Activity {
    public static final String ACTION_PICK = "org.wuba.photolib.PICK";
    public static final String ACTION_CAMERA = "org.wuba.photolib.CAMERA";
    private static final int REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = ACTION_CAMERA.equals(getIntent().getAction())
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File picked = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            PhotoLogicManager manager = PhotoLogicManager.getInstance(this);
            File dir = manager.getCacheDir();
            dir.mkdirs();
            picked = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
            try {
                PhotoLogicManager.copy(getContentResolver().openInputStream(data.getData()), picked);
            } catch (Exception e) {
                picked = null;
            }
        }
        PhotoLogicManager.getInstance(this).deliver(picked);
        finish();
    }
}
