/*
 * Developer tool screen that scans a QR code and opens the address it contains. A click delivered
 * to onClick starts a ZXing QR scan in ScanActivity. The radio group chooses whether the result
 * opens as a Weex page (type 1) or in a web view (type 3) by writing that type into a shared
 * SyWxSetterBean. When the scan returns, onActivityResult stores the scanned text as the bean's
 * URL, hands the bean to SyWxNavSetterUtil.syweexjump and closes the screen.
 */
package com.eldabex.weex.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldabex.weex.sdk.R;
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean;
import com.eldabex.weex.sdk.utils.SyWxNavSetterUtil;

import com.eldabex.weexlib.ui.ScanActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * @description 進入小工具 Activity
 */
public class SyWxDevtoolsActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Built in onCreate, then filled in by the radio listener (type) and by the scan result (URL);
     * its type stays at the default 0 until a radio button is checked.
     */
    SyWxSetterBean syWxSetterBean;
    private RadioGroup radioGroup;
    private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            VdsAgent.onCheckedChanged(this, group, checkedId);
            // Reads the checked id from the group; any id other than the two handled below leaves
            // the type unchanged.
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.open_weex) {
                syWxSetterBean.setType(1);
            } else if (id == R.id.open_webview) {
                syWxSetterBean.setType(3);
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weex_devtools);
        syWxSetterBean = new SyWxSetterBean();
        // Pages opened from this tool are requested without animation.
        syWxSetterBean.setAnimated(false);
        initView();
    }

    private void initView() {
        radioGroup = findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(listen);
    }

    private void initScan() {
        // Accepts only QR codes and runs the scan in ScanActivity with orientation unlocked and a
        // beep; the outcome arrives later in onActivityResult.
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        scanIntegrator.setCaptureActivity(ScanActivity.class);
        scanIntegrator.setPrompt("请扫描访问地址路径二维码");
        scanIntegrator.setOrientationLocked(false);
        scanIntegrator.setBeepEnabled(true);
        scanIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult gives null for results that did not come from the scan, so those are
        // ignored and the screen stays open.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            String results = scanResult.getContents();
            // An empty scan only shows a toast, and the screen still finishes below.
            if (TextUtils.isEmpty(results)) {
                Toast toast = Toast.makeText(
                        this,
                        "扫描内容为空!",
                        Toast.LENGTH_LONG);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            } else {
                syWxSetterBean.setUrl(results);
                SyWxNavSetterUtil.syweexjump(this, syWxSetterBean);
            }
            // The screen finishes after every scan result, whether or not a page was opened, so
            // the tool must be started again for another scan.
            finish();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every click starts a scan, whichever view was clicked.
        initScan();
    }

}
