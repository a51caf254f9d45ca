package com.ralsario.lib.common.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CommonDialog$1 implements View.OnClickListener {
        final  CommonDialog dialog;
        CommonDialog$1(CommonDialog commonDialog) {
        this.dialog=commonDialog;
        }
                @Override
                @Instrumented
                public   void onClick(View view) {
            VdsAgent.onClick(this,view);
                    // The dialog is dismissed before the listener runs. Buttons 2 and 3 leave
                    // closing to their listeners.
                    dialog.dismissAllowingStateLoss();
                    if (dialog.button01DialogListener != null) {
                        dialog.button01DialogListener.onButton01Clicked("");
                    }
                }
            }
