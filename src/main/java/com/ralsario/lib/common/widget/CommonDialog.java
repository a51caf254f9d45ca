/*
 * Builds a dialog with a title, a subtitle and up to three buttons, with every text coming from
 * the arguments bundle. newInstance stores the five strings, initData reads them back, and
 * initViewAndEvent shows or hides each view depending on whether its text is empty. A button click
 * is forwarded to the matching listener set on the base class. Only the first button also closes
 * the dialog.
 */
package com.ralsario.lib.common.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.ViewIds;
import unnamed.StyleIds;

public class CommonDialog extends BaseDialogFragment {

    /**
     * Any argument may be null or empty. An empty title or subtitle hides that view, and an empty
     * button text leaves that button as the layout declares it.
     */
    public static CommonDialog newInstance(String title, String subTitle, String button01, String button02, String button03) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subTitle", subTitle);
        args.putString("button01", button01);
        args.putString("button02", button02);
        args.putString("button03", button03);
        CommonDialog fragment = new CommonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled from the arguments in initData each time the view is created, so the values survive
     * when the fragment is recreated.
     */
    private String title;
    private String subTitle;
    private String button01;
    private String button02;
    private String button03;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private Button btn01;
    private Button btn02;
    private Button btn03;
    private View divider1;
    private View divider2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME draws no dialog frame, so the look comes from the given theme and the
        // layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.CommonLib_CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        // Returning 0 selects the base class's common layout, which must contain every id looked
        // up in initViewAndEvent.
        return 0;
    }

    @Override
    protected void initData() {
        title = getArguments().getString("title");
        subTitle = getArguments().getString("subTitle");
        button01 = getArguments().getString("button01");
        button02 = getArguments().getString("button02");
        button03 = getArguments().getString("button03");
    }

    @Override
    protected void initViewAndEvent(View root) {
        btn01 = root.findViewById(ViewIds.button1);
        btn02 = root.findViewById(ViewIds.button2);
        btn03 = root.findViewById(ViewIds.button3);
        divider1 = root.findViewById(ViewIds.buttonDivider1);
        divider2 = root.findViewById(ViewIds.buttonDivider2);
        tvTitle = root.findViewById(ViewIds.tv_title);
        tvSubTitle = root.findViewById(ViewIds.tv_subtitle);
        // Only hidden here. setText further down still runs with the empty or null value.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        // These params assume the title's parent is a LinearLayout. The margins 20, 0, 20 and 30
        // are raw pixels, and they give the title the bottom space that the missing subtitle would
        // have taken.
        if(TextUtils.isEmpty(subTitle)){
            LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20,0,20,30);
            tvTitle.setLayoutParams(layoutParams);
            tvSubTitle.setVisibility(View.GONE);
        }
        // Shown only when text is given. The two checks on button01 first set the text and then
        // attach the listener.
        if (!TextUtils.isEmpty(button01)) {
            btn01.setText(button01);
            btn01.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(button01)) {
            btn01.setOnClickListener(new Button01ClickListener(this));
        }
        if (!TextUtils.isEmpty(button02)) {
            // The first divider depends only on button02, so it is shown even when button01 has no
            // text.
            divider1.setVisibility(View.VISIBLE);
            btn02.setText(button02);
            btn02.setVisibility(View.VISIBLE);
            btn02.setOnClickListener(new Button02ClickListener(this));
        }
        if (!TextUtils.isEmpty(button03)) {
            divider2.setVisibility(View.VISIBLE);
            btn03.setText(button03);
            btn03.setVisibility(View.VISIBLE);
            btn03.setOnClickListener(new Button03ClickListener(this));
        }
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        // Touching outside the dialog does not cancel it. No setCancelable call is made here.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Static, and holds the dialog explicitly so it can read the listener field that the base
     * class fills in.
     */
    static class Button01ClickListener implements View.OnClickListener {
        final CommonDialog dialog;

        Button01ClickListener(CommonDialog commonDialog) {
            this.dialog = commonDialog;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Closes the dialog before notifying the listener, so button 1 always dismisses even
            // when no listener is set.
            dialog.dismissAllowingStateLoss();
            if (dialog.button01DialogListener != null) {
                dialog.button01DialogListener.onButton01Clicked("");
            }
        }
    }

    static class Button02ClickListener implements View.OnClickListener {
        final CommonDialog dialog;

        Button02ClickListener(CommonDialog commonDialog) {
            this.dialog = commonDialog;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Buttons 2 and 3 do not dismiss the dialog. The listener must close it, for example
            // through recycle, if that is wanted.
            if (dialog.button02DialogListener != null) {
                dialog.button02DialogListener.onButton02Clicked("");
            }
        }
    }

    static class Button03ClickListener implements View.OnClickListener {
        final CommonDialog dialog;

        Button03ClickListener(CommonDialog commonDialog) {
            this.dialog = commonDialog;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (dialog.button03DialogListener != null) {
                dialog.button03DialogListener.onButton03Clicked("");
            }
        }
    }
}
