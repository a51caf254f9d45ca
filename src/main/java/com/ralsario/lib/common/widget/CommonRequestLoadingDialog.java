/*
 * Shows a loading dialog with its own layout and theme. It reads no data, and its only setup is to
 * stop a touch outside the dialog from cancelling it.
 */
package com.ralsario.lib.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ralsario.enterprise.R;
import unnamed.StyleIds;

public class CommonRequestLoadingDialog extends BaseDialogFragment {

    public static CommonRequestLoadingDialog newInstance() {
        Bundle args = new Bundle();
        CommonRequestLoadingDialog fragment = new CommonRequestLoadingDialog();
        // The arguments bundle is empty, and initData reads nothing from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.CommonLib_RequestLoadingDialog);
    }

    @Override
    protected int getLayoutId() {
        // A positive id, so the base class inflates this layout instead of the shared common
        // dialog layout.
        return R.layout.common_lib_layout_request_loading_dialog;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewAndEvent(View root) {
        // Only outside touches are blocked. Cancelling is not otherwise disabled here.
        getDialog().setCanceledOnTouchOutside(false);
    }
}
