package com.dortefen.configcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.dortefen.configcenter.manager.ConfigCenterManager;
import com.ralsario.enterprise.R;

class ConfigCenterClickListener implements View.OnClickListener {

    final ConfigCenterActivity activity;
    final EditText text;

    ConfigCenterClickListener(ConfigCenterActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
       VdsAgent.onClick(this, v);
       String content =  VdsAgent.trackEditTextSilent(text).toString();
       // Input must contain a comma followed by non-empty text. "a,b,c" queries "a" and "b". "a"
       // or "a," has no key, so the field's hint shows the form the input takes.
       String[] keys = content.split(",");
       String result = keys.length < 2 ? String.valueOf(text.getHint()) : ConfigCenterManager.getInstance().getModuleContentByKey(keys[0], keys[1]);
       ((TextView) activity.findViewById(R.id.result)).setText(result);
    }

}
