/*
 * Shows a dialog-styled activity whose title, subtitle and up to three button labels come from
 * intent extras. BaseActivity takes the layout from getLayoutResId. setupViews uses the views from
 * bindViews and the strings from readIntentExtras, so both must have run before it. Button clicks
 * are not handled here but forwarded to the listeners held by the DialogHelper singleton. The
 * latest instance is published in a static field.
 */
package com.ralsario.enterprise.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.enterprise.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.BaseActivity;
import unnamed.DialogHelper;

public class DialogActivity extends BaseActivity {
    /**
     * Set in readIntentExtras to the most recently started dialog, so other code can reach it;
     * nothing in this class resets it.
     */
    public static DialogActivity instance = null;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private TextView titleView;
    private TextView subtitleView;
    private View secondDivider;
    private View thirdDivider;
    private String title;
    private String subtitle;
    private String button1Text;
    private String button2Text;
    private String button3Text;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dialog;
    }

    @Override
    public void bindViews() {
        this.firstButton = findViewById(R.id.button1);
        this.secondButton = findViewById(R.id.button2);
        this.thirdButton = findViewById(R.id.button3);
        this.secondDivider = findViewById(R.id.buttonDivider1);
        this.thirdDivider = findViewById(R.id.buttonDivider2);
        this.titleView = findViewById(R.id.tv_title);
        this.subtitleView = findViewById(R.id.tv_subtitle);
    }

    @Override
    public void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // The extra keys are "title", "subTitle", "btn1", "btn2" and "btn3". A missing key leaves
        // its field null, which the empty checks in setupViews treat like an empty string.
        this.title = extras.getString("title");
        this.subtitle = extras.getString("subTitle");
        this.button1Text = extras.getString("btn1");
        this.button2Text = extras.getString("btn2");
        this.button3Text = extras.getString("btn3");
        instance = this;
    }

    @Override
    public void setupViews() {
        if (TextUtils.isEmpty(this.title)) {
            this.titleView.setVisibility(View.GONE);
        }
        // Without a subtitle, the title gets fresh MATCH_PARENT/WRAP_CONTENT params with margins
        // of 20, 0, 20 and 30 pixels, replacing whatever params the layout gave it.
        if (TextUtils.isEmpty(this.subtitle)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 0, 20, 30);
            this.titleView.setLayoutParams(layoutParams);
            this.subtitleView.setVisibility(View.GONE);
        }
        // A button, and for the second and third its divider, is made visible only when its label
        // is non-empty; an empty label leaves the view as the layout defines it and attaches no
        // listener.
        if (!TextUtils.isEmpty(this.button1Text)) {
            this.firstButton.setText(this.button1Text);
            this.firstButton.setVisibility(View.VISIBLE);
            this.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The click is reported to VdsAgent before the DialogHelper listener runs. A
                    // missing listener makes the click a no-op, and the activity does not close
                    // itself here.
                    VdsAgent.onClick(this, v);
                    if (DialogHelper.getInstance().getButton01Listener() != null) {
                        DialogHelper.getInstance().getButton01Listener().onButton01Clicked("");
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(this.button2Text)) {
            this.secondDivider.setVisibility(View.VISIBLE);
            this.secondButton.setText(this.button2Text);
            this.secondButton.setVisibility(View.VISIBLE);
            this.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (DialogHelper.getInstance().getButton02Listener() != null) {
                        DialogHelper.getInstance().getButton02Listener().onButton02Clicked("");
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(this.button3Text)) {
            this.thirdDivider.setVisibility(View.VISIBLE);
            this.thirdButton.setText(this.button3Text);
            this.thirdButton.setVisibility(View.VISIBLE);
            this.thirdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (DialogHelper.getInstance().getButton03Listener() != null) {
                        DialogHelper.getInstance().getButton03Listener().onButton03Clicked("");
                    }
                }
            });
        }
        // Texts are set even on hidden views; a null title or subtitle just sets empty text.
        this.titleView.setText(this.title);
        this.subtitleView.setText(this.subtitle);
    }
}
