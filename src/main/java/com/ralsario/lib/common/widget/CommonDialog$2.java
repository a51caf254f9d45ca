package com.ralsario.lib.common.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CommonDialog$2 implements View.OnClickListener {
        final  CommonDialog dialog;
        CommonDialog$2(CommonDialog commonDialog) {
        this.dialog=commonDialog;
        }
                @Override
                @Instrumented
                public   void onClick(View view) {
            VdsAgent.onClick(this,view);
                    // Nothing is dismissed here; the listener must close the dialog, for example
                    // with recycle().
                    if (dialog.button02DialogListener != null) {
                        dialog.button02DialogListener.onButton02Clicked("");
                    }
                }
            }
