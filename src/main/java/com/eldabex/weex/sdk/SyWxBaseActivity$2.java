package com.eldabex.weex.sdk;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Back handler for the network error view.
 */
class SyWxBaseActivity$2 implements View.OnClickListener {
    final SyWxBaseActivity this$0;
    final View val$inflate;

    SyWxBaseActivity$2(SyWxBaseActivity syWxBaseActivity, View view) {
        this.this$0 = syWxBaseActivity;
        this.val$inflate = view;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        // Removes the error view before closing the activity.
        this$0.mContainer.removeView(this.val$inflate);
        this$0.finish();
    }
}
