/*
 * Debug screen: its button hands the input field to ConfigCenterClickListener, which queries the
 * config center and shows the answer in the result view.
 */
package com.dortefen.configcenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.ralsario.enterprise.R;

import unnamed.ViewIds;

/**
 * 配置中心调试：输入以逗号分隔的两个参数，显示查询结果
 */

public class ConfigCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below, which search this layout.
        setContentView(R.layout.activity_config_center);

        final EditText etInput = findViewById(ViewIds.et_input);
        findViewById(R.id.btn).setOnClickListener(new ConfigCenterClickListener(this, etInput));
    }
}
