/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). One page: it reads the page's bundle from a URL, a file or an asset, builds the page's
 * root view and hands it to the render listener. The bundle's script is not run: the root view
 * holds no rendered content, and its tag is the bundle that was read. A bundle that cannot be read
 * reaches onException with "wx_network_error".
 */
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXSDKInstance {
    public static final String BUNDLE_URL = "bundleUrl";
    public static final String NETWORK_ERROR = "wx_network_error";
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> firedEvents = new ArrayList<>();
    private IWXRenderListener renderListener;
    private String bundleUrl;
    private View rootView;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public View getRootView() {
        return rootView;
    }

    public void renderByUrl(final String pageName, final String url, final Map<String, Object> options,
                            final String jsonInitData, final WXRenderStrategy flag) {
        bundleUrl = url;
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                fail(e.getMessage());
                return;
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    postFailure(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String body = response.body() == null ? null : response.body().string();
                    if (!response.isSuccessful()) {
                        postFailure("HTTP " + response.code());
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            render(pageName, body, options, jsonInitData, flag);
                        }
                    });
                }
            });
        } else {
            String path = url != null && url.startsWith("file://") ? url.substring("file://".length()) : url;
            render(pageName, WXFileUtils.loadFileOrAsset(path, context), options, jsonInitData, flag);
        }
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        if (options != null && options.get(BUNDLE_URL) != null) {
            bundleUrl = String.valueOf(options.get(BUNDLE_URL));
        }
        if (TextUtils.isEmpty(template)) {
            fail("bundle not found: " + bundleUrl);
            return;
        }
        FrameLayout root = new FrameLayout(context);
        root.setTag(template);
        root.setContentDescription(pageName);
        rootView = root;
        if (renderListener != null) {
            renderListener.onViewCreated(this, root);
            renderListener.onRenderSuccess(this, 0, 0);
        }
    }

    private void postFailure(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fail(message);
            }
        });
    }

    private void fail(String message) {
        if (renderListener != null) {
            renderListener.onException(this, NETWORK_ERROR, message);
        }
    }

    /** Events a component fires for the page's script, in order. */
    public List<String> getFiredEvents() {
        return firedEvents;
    }

    public void fireEvent(String type) {
        firedEvents.add(type);
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    /** The page is gone: its listener and root view are let go, so a later render reaches nobody. */
    public void onActivityDestroy() {
        renderListener = null;
        rootView = null;
    }
}
