package com.ralsario.enterprise.acitvity;

import com.ralsario.enterprise.R;

import unnamed.BaseActivity;

public class WebDebugActivity extends BaseActivity
{
  protected void initView()
  {
    super.initView();
    // The layout has to be set before findViewById runs. Otherwise the confirm button is not
    // found.
    setContentView(R.layout.activity_web_debug);
    findViewById(R.id.confirm).setOnClickListener(new WebDebugActivity$1(this));
  }
}
