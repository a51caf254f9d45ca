/*
 * Shows the app's version and lets the user check for an update or go back. onCreate inflates the
 * layout and wires both rows to this activity's onClick. The update row calls UpdateManager with
 * two listeners that each hold this activity. Only the error and already-latest outcomes give the
 * user feedback, as toasts.
 */
package com.ralsario.enterprise.acitvity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralsario.enterprise.R;

import org.wuba.photolib.util.ToastUtil;

import unnamed.BaseActivity;
import unnamed.DownloadListener;
import unnamed.UpdateInfo;
import unnamed.UpdateListener;
import unnamed.UpdateManager;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView versionText;

    private void initAboutViews() {
        versionText = findViewById(R.id.moreShowVerison);
        // The version shown is the literal "2.3.0", not read from the installed package.
        versionText.setText("v" + "2.3.0");
        findViewById(R.id.layout_update).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    private void checkUpdate() {
        UpdateManager.getInstance().checkForUpdate(this, false,
                new VersionCheckListener(this), new UpdateDownloadListener(this));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it; ids other than the two
        // cases fall through and do nothing.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.layout_update:
                checkUpdate();
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aboutme);
        initAboutViews();
    }

    static class VersionCheckListener implements UpdateListener {
        final AboutUsActivity activity;

        VersionCheckListener(AboutUsActivity aboutusactivity) {
            activity = aboutusactivity;
        }

        /**
         * The same network-error toast is shown whatever code and message arrive.
         */
        public void onError(int i, String s) {
            ToastUtil.showcustomAlert(activity, activity.getString(R.string.str_error_network), null);
        }

        public void onFinished() {
        }

        public void onLatestVersion() {
            ToastUtil.showcustomAlert(activity, activity.getString(R.string.isnewestversion), null);
        }

        /**
         * Finding an update takes no action in this listener.
         */
        public void onUpdateFound(UpdateInfo updateinfo) {
        }
    }

    /**
     * Every download callback is empty, so start, progress, completion and cancel give no feedback
     * on this screen.
     */
    static class UpdateDownloadListener implements DownloadListener {
        final AboutUsActivity activity;

        UpdateDownloadListener(AboutUsActivity aboutusactivity) {
            activity = aboutusactivity;
        }

        public void onCancel() {
        }

        public void onFinished() {
        }

        public void onProgress(double d) {
        }

        public void onStart() {
        }
    }
}
