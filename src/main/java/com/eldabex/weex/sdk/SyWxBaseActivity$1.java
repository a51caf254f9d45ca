package com.eldabex.weex.sdk;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Retry handler for the network error view.
 */
class SyWxBaseActivity$1 implements View.OnClickListener {
    final SyWxBaseActivity this$0;

    SyWxBaseActivity$1(SyWxBaseActivity syWxBaseActivity) {
        this.this$0 = syWxBaseActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        // Re-reads the intent and renders again.
        this$0.initData();
    }
}
