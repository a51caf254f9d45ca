/*
 * Adds the label to the window's decor view when the activity starts with the debug extra.
 * Otherwise it creates nothing, and close() then has nothing to remove.
 */
package com.eldabex.weex.sdk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldabex.weex.sdk.SyWxBaseActivity;

/**
 * A label over a Weex page opened in debug mode (extra WEEX_DEBUG) that shows the page's URL;
 * close() takes it away.
 */
public class FloatingLayer {
    private TextView label;

    public FloatingLayer(Activity activity) {
        // Both checks are needed: a missing intent or a false extra leaves label null, so no view
        // is added.
        if (activity.getIntent() != null && activity.getIntent().getBooleanExtra(SyWxBaseActivity.WEEX_DEBUG, false)) {
            label = new TextView(activity);
            label.setText(activity.getIntent().getStringExtra(SyWxBaseActivity.WEEX_URL));
            label.setTextColor(Color.WHITE);
            // An ARGB colour: alpha 0x99 (153 of 255, about 60% opaque) over black, so the page
            // stays visible behind the text.
            label.setBackgroundColor(0x99000000);
            label.setTextSize(10);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(label, params);
        }
    }

    public void close() {
        // Checking the parent lets close() skip a label that was never added or was already
        // removed.
        if (label != null && label.getParent() instanceof ViewGroup) {
            ((ViewGroup) label.getParent()).removeView(label);
        }
        // Clearing the field makes any later close() do nothing.
        label = null;
    }
}
