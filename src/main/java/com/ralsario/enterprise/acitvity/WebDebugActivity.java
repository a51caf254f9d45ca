/*
 * Debug screen that sends the text typed into et_input as a tracking event when confirm is
 * pressed.
 */
package com.ralsario.enterprise.acitvity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralsario.enterprise.R;

import unnamed.BaseActivity;
import unnamed.TrackUtils;

public class WebDebugActivity extends BaseActivity
{
  protected void initView()
  {
    // The layout must be set before findViewById, or confirm would not be found and
    // setOnClickListener would throw NullPointerException.
    super.initView();
    setContentView(R.layout.activity_web_debug);
    findViewById(R.id.confirm).setOnClickListener(new ConfirmClickListener(this));
  }

  static class ConfirmClickListener
    implements View.OnClickListener
  {
    final WebDebugActivity activity;

    ConfirmClickListener(WebDebugActivity webDebugActivity)
    {
      this.activity = webDebugActivity;
    }

    @Instrumented
    public void onClick(View view)
    {
      VdsAgent.onClick(this, view);
      // The text is read through VdsAgent.trackEditTextSilent and sent with "web_debug" as both of
      // the two labels.
      TrackUtils.trackEvent(this.activity, "web_debug", "web_debug", VdsAgent.trackEditTextSilent(this.activity.findViewById(R.id.et_input)).toString());
    }
  }
}
