package com.eldabex.weexlib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.io.File;
import java.io.IOException;

import unnamed.BaseActivity;
import unnamed.DialogManager;
import unnamed.R;

/**
 * indexActivity
 */
public class WXIndexActivity extends BaseActivity implements IWXRenderListener {

    private WXSDKInstance weexInstance;
    private FrameLayout container;
    private LinearLayout errorView;
    /**
     * Separate from WXActivity.weexDir and set in this class's onCreate, so WXDevtoolsActivity's
     * file button does not read it.
     */
    public static File weexDir;
    /**
     * The extra's raw value, reused by the retry tap in onException.
     */
    String url;

    /**
     * A null or empty URL returns without starting anything; the extra keys must match the ones
     * read in loadUrlFromIntent.
     */
    public static void start(Context context, String url, boolean isDebug) {
        if (TextUtils.isEmpty(url))
            return;

        Intent intent = new Intent();
        intent.setClass(context, WXIndexActivity.class);
        intent.putExtra("WEEX_URL", url);
        intent.putExtra("WEEX_DEBUG", isDebug);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weex);
        weexDir = getExternalFilesDir("Weex");
        container = findViewById(R.id.container);
        errorView = findViewById(R.id.RequestError);
        weexInstance = new WXSDKInstance(this);
        weexInstance.registerRenderListener(this);
        loadUrlFromIntent();
    }

    final void loadUrl(String url) {
        //if local file
        if (url.contains("file://")) {
            url = weexDir + url.substring("file://".length(), url.length());
            if (!isInsideWeexDir(url)) {
                return;
            }
            weexInstance.render("WXActivity", WXFileUtils.loadFileOrAsset(url, this), null, null, WXRenderStrategy.APPEND_ONCE);
        } else if (url.contains("http://") || url.contains("https://")) {
            weexInstance.renderByUrl("WXActivity", url, null, null, WXRenderStrategy.APPEND_ASYNC);
        }
        DialogManager.getInstance().showLoadingDialog(this);
    }

    /**
     * Canonical paths collapse ".." before the prefix test, and appending the separator stops
     * "/x/Weex2" from passing as inside "/x/Weex"; an IOException counts as outside.
     */
    private static boolean isInsideWeexDir(String path) {
        try {
            String base = new File(String.valueOf(weexDir)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("WEEX_URL");
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }

        // Read even when the URL was empty, defaulting to false; enableDebugMode runs after the
        // load has been issued.
        boolean isDebug = intent.getBooleanExtra("WEEX_DEBUG", false);
        if (isDebug) {
            enableDebugMode();
        }
    }

    /**
     * Adds the SDK's root view and ends the loading state raised in loadUrl.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (null != container) {
            container.addView(view);
        }
        errorView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        DialogManager.getInstance().dismissAll();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    /**
     * Shows the error view; a tap re-runs loadUrl with the stored URL, repeating the directory
     * check.
     */
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        DialogManager.getInstance().dismissAll();
        errorView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl(url);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
    }

    /**
     * Hides the keyboard only when a view holds focus, because the window token comes from that
     * view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // hide the soft keyboard of the focused view
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
