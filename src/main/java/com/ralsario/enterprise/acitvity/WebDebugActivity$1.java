package com.ralsario.enterprise.acitvity;

import android.view.View;
import android.widget.EditText;

import com.ralsario.enterprise.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.TrackUtils;

class WebDebugActivity$1
  implements View.OnClickListener
{
  final WebDebugActivity activity;

  WebDebugActivity$1(WebDebugActivity webDebugActivity)
  {
    this.activity = webDebugActivity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // Sends the text currently in et_input as the label of a "web_debug" tracking event. The field
    // is read on every tap, not when the screen is created.
    TrackUtils.trackEvent(this.activity, "web_debug", "web_debug", VdsAgent.trackEditTextSilent((EditText)this.activity.findViewById(R.id.et_input)).toString());
  }
}
