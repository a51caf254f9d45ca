/*
 * Custom QR scan screen handed to zxing's IntentIntegrator; it adds nothing beyond
 * CaptureActivity's own setup.
 */
package com.eldabex.weexlib.ui;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 自定义扫描二维码界面
 */
public class ScanActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
