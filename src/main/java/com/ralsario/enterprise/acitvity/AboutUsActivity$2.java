package com.ralsario.enterprise.acitvity;

import unnamed.DownloadListener;

/**
 * Download callbacks for the About page. Every event is ignored.
 */
class AboutUsActivity$2 implements DownloadListener {
    final AboutUsActivity activity;

    AboutUsActivity$2(AboutUsActivity aboutusactivity) {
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
