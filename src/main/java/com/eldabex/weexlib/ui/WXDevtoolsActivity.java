/*
 * Developer screen that picks which Weex bundle URL the app loads and connects a debugger. Each of
 * three buttons writes a fixed URL into the "weex_url" preference and then kills the process, so
 * the new value is only read on the next launch. The scan button opens ScanActivity through
 * zxing's IntentIntegrator, and the result arrives in onActivityResult. With the checkbox ticked,
 * the scanned text is saved as the URL in the same way. Otherwise, its "_wx_devtool" or
 * "_wx_debug" query parameter points the Weex environment at a debug proxy.
 */
package com.eldabex.weexlib.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import unnamed.BaseActivity;
import unnamed.SpUtils;
import unnamed.R;

/**
 * 用来切换工程,更改加载方式的Activity
 *
 */
public class WXDevtoolsActivity extends BaseActivity implements View.OnClickListener {

    private Button zxingButton, httpButton, testHttpButton, fileButton;
    private TextView urlText;
    private CheckBox urlCheckBox;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weex_devtools);
        initDevtoolsViews();
        // Shows the URL currently stored, or an empty field if none has been saved.
        urlText.setText(SpUtils.getString(this, "weex_url", ""));
    }

    private void initDevtoolsViews() {
        zxingButton = findViewById(R.id.weex_zxing);
        urlCheckBox = findViewById(R.id.ck_weex_url);
        httpButton = findViewById(R.id.bt_http);
        testHttpButton = findViewById(R.id.bt_test_http);
        fileButton = findViewById(R.id.bt_file);
        urlText = findViewById(R.id.tv_url);
        zxingButton.setOnClickListener(this);
        httpButton.setOnClickListener(this);
        testHttpButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);

    }

    /**
     * Accepts QR codes only, uses camera 0 with no beep, and keeps the barcode image; the outcome
     * returns through onActivityResult.
     */
    private void startScan(){
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).setCaptureActivity(ScanActivity.class)
                .setPrompt("请扫描二维码")
                .setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
    }

    /**
     * 扫描返回的结果页面
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null for results that did not come from the integrator, so those are ignored
        // here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Contents are null when no code was read, for example after the scan is cancelled.
            if(result.getContents() == null) {
                Toast.makeText(this,"扫描内容为空!", Toast.LENGTH_LONG).show();
            } else {
                String resultStr = result.getContents();
                // Ticked: the text is stored as the bundle URL and the process is killed, so
                // finish below is never reached on this path.
                if(urlCheckBox.isChecked()){
                    SpUtils.putString(this, "weex_url", resultStr);
                    Toast.makeText(this,"设置访问地址成功!", Toast.LENGTH_SHORT).show();
                    //完全退出app
                    Process.killProcess(Process.myPid());
                } else {
                    Uri uri = Uri.parse(resultStr);
                    if(uri.getQueryParameterNames().contains("_wx_devtool")){
                        String adr =  uri.getQueryParameter("_wx_devtool");
                        WXEnvironment.sRemoteDebugProxyUrl = adr;
                        WXEnvironment.sDebugServerConnectable = true;
                        WXEnvironment.sRemoteDebugMode = false;
                        WXSDKEngine.reload();
                        Toast.makeText(this, "devtool", Toast.LENGTH_SHORT).show();
                    }else if (resultStr.contains("_wx_debug")) {
                        Uri mUrl =  Uri.parse(resultStr);
                        String debugUrl = mUrl.getQueryParameter("_wx_debug");
                        WXEnvironment.sRemoteDebugProxyUrl = debugUrl;
                        WXEnvironment.sDebugServerConnectable = true;
                        WXSDKEngine.restartBridge(true);
                    }
                }
                // Closes the screen after any non-null scan in unticked mode, including one that
                // carries neither parameter.
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four registered buttons reaches one of the branches below, so text is
        // replaced before it is stored.
        String text = "";
        int id = v.getId();
        if(id == R.id.weex_zxing){
            startScan();
        } else {
            if(id == R.id.bt_http){
                text = "https://static.prod-cdn.example/assets/project/driverNotice/app.weex.js";
            } else if(id == R.id.bt_test_http) {
                text = "https://static.test-cdn.example/assets/project/driverNotice/app.weex.js";
            } else if(id == R.id.bt_file) {
                // Uses WXActivity's static directory, which is set only once a WXActivity has run
                // onCreate in this process.
                text = WXActivity.weexDir + "/app.weex.js";
            }
            // The value is written, then read back for display, before the process is killed, so
            // the next launch sees it.
            SpUtils.putString(this, "weex_url", text);
            urlText.setText(SpUtils.getString(this, "weex_url", ""));
            Toast.makeText(this,"设置地址成功,请杀掉进程,再次进入App", Toast.LENGTH_LONG).show();
            //完全退出app
            Process.killProcess(Process.myPid());
        }
    }

}
