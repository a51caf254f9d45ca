/*
 * Debug screen that shows the current request host, the config center host and the stored
 * longitude and latitude, and lets the user change them. A list offers hosts from a string array
 * resource, a footer holds edit fields for the two coordinates, and a button opens the Weex
 * devtools screen. Changes are written to preferences, and a toast says they take effect only
 * after the process is killed and the app restarted.
 */
package com.ralsario.enterprise.debugtool;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.enterprise.R;
import com.ralsario.enterprise.application.MyApplication;
import com.eldabex.weex.sdk.ui.SyWxDevtoolsActivity;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.DebugMenuAdapter;
import unnamed.SpUtils;

public class DeBugActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    ListView listView;
    TextView hostUrlView;
    private EditText lngEditText;
    private Button lngButton;
    private EditText latEditText;
    private Button latButton;
    View locationView;
    /**
     * Filled by loadHostOptions; onItemClick indexes it by list position, so it must be loaded
     * before the list is clicked.
     */
    public String[] hostOptions;


    /**
     * Because the text is cleared first, getText() adds nothing, and each call replaces the whole
     * summary instead of appending to it.
     */
    private void refreshInfo(boolean showTip) {
        hostUrlView.setText("");
        hostUrlView.setText(hostUrlView.getText() + "当前请求Host地址: " + AppConfig.INSTANCE.getHostUrl()
                + "\n" + "当前配置中心Host地址: https://config-center.example/\n"
                + "当前定位-->经度: " + SpUtils.getLongitude(this) + "\n"
                + "当前定位-->纬度: " + SpUtils.getLatitude(this));
        // showTip is false for the first fill in setupList and true after every saved change.
        if (showTip) {
            Toast.makeText(this, "数据设置成功，杀掉进程，再次进入App生效", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initViews() {
        listView = findViewById(R.id.lv_debug);
        hostUrlView = findViewById(R.id.tv_host_url);

        // The coordinate editor is inflated without a parent and added as the list's footer, so it
        // scrolls below the host options.
        locationView = LayoutInflater.from(this).inflate(R.layout.layout_debug_location, null);
        lngEditText = locationView.findViewById(R.id.et_debug_lng);
        lngButton = locationView.findViewById(R.id.bt_debug_lng);

        latEditText = locationView.findViewById(R.id.et_debug_lat);
        latButton = locationView.findViewById(R.id.bt_debug_lat);
        lngButton.setOnClickListener(this);
        latButton.setOnClickListener(this);
        findViewById(R.id.oppen_web_weex_debug).setOnClickListener(this);
        listView.addFooterView(locationView);
    }

    @Override
    public void loadHostOptions() {
        hostOptions = getResources().getStringArray(R.array.debug_host_data);
    }

    @Override
    public void setupList() {
        listView.setAdapter(new DebugMenuAdapter(this));
        listView.setOnItemClickListener(this);
        refreshInfo(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oppen_web_weex_debug:
                Intent intent = new Intent();
                intent.setClass(DeBugActivity.this, SyWxDevtoolsActivity.class);
                // Starts the devtools activity in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.bt_debug_lng:
                // Any non-empty text is saved as typed, together with the stored latitude; for
                // example, entering 116.4 with latitude 39.9 stored calls saveLocation with "39.9"
                // then "116.4". Empty input is ignored without a message.
                String lng = lngEditText.getText().toString();
                if (!TextUtils.isEmpty(lng)) {
                    SpUtils.saveLocation(DeBugActivity.this, SpUtils.getLatitude(DeBugActivity.this), lng);
                    refreshInfo(true);
                }
                break;
            case R.id.bt_debug_lat:
                String lat = latEditText.getText().toString();
                // Mirrors the longitude case: the new latitude is saved and the stored longitude
                // is kept.
                if (!TextUtils.isEmpty(lat)) {
                    SpUtils.saveLocation(DeBugActivity.this, lat, SpUtils.getLongitude(DeBugActivity.this));
                    refreshInfo(true);
                }
                break;
            default:
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Store the chosen host; it is applied on the next app start
        SpUtils.putString(MyApplication.Companion.getContextFromSelf(), "host_url", hostOptions[position]);
        // Shows the toast telling the user that the new host applies after a restart.
        refreshInfo(true);
    }

}
