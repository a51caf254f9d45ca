/*
 * Hosts a Weex page inside a support fragment and renders whatever SyWxSetterBean the host passes
 * to initOpenWeexData. onCreateView inflates the layout and creates the WXSDKInstance only on its
 * first call, then reuses that view and detaches it from any old parent; it also inflates a fresh
 * network error view each time. initOpenWeexData must run after onCreateView, since it uses the
 * instance created there. Rendered views land in mContainer through onViewCreated, and onException
 * replaces the container's content with the error view or the message. Resume and destroy are
 * forwarded to the instance, and several lifecycle hooks also report to VdsAgent.
 */
package com.eldabex.weex.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public class SyWxBaseFragment extends Fragment implements IWXRenderListener {
    static String GROWINGIONAME = "com/eldabex/weex/sdk/SyWxBaseFragment";
    private WXSDKInstance mWXSDKInstance;
    /**
     * Kept across onCreateView calls so a recreated fragment view reuses the same layout and Weex
     * instance instead of building them again.
     */
    private View mView = null;
    private View mErrorNetWorkView = null;
    private static final String TAG = "SyWxBaseFragment";
    private FrameLayout mContainer;


    private void init(View view) {
        mContainer = view.findViewById(R.id.container);
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(this);
    }

    /**
     * 需要传入bean对象
     */
    public void initOpenWeexData(SyWxSetterBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            Log.e(TAG, "url can not be empty!!!");
            return;
        } else {

            // Type 1 always renders the remote URL. Type 2 prefers a downloaded zip page for the
            // bean's key and falls back to the remote URL when the key is empty, no file exists or
            // the lookup throws. Other types render nothing.
            switch (bean.getType()) {
                case 1:
                    mWXSDKInstance.renderByUrl(TAG, bean.getUrl(), null, null, WXRenderStrategy.APPEND_ONCE);
                    break;
                case 2:
                    //如果路由key为空则走远程模板
                    if(TextUtils.isEmpty(bean.getKey())){
                        mWXSDKInstance.renderByUrl(TAG, bean.getUrl(), null, null, WXRenderStrategy.APPEND_ONCE);
                    } else {
                        //查询路由key是否有zip
                        try {
                            // An uninitialized SyWeexSDKEngine makes this throw a
                            // NullPointerException, which the catch below turns into the remote
                            // fallback.
                            String path = SyWeexSDKEngine.getZipRouterPathSdCardFile(bean.getKey());
                            if(TextUtils.isEmpty(path)){
                                mWXSDKInstance.renderByUrl(TAG, bean.getUrl(), null, null, WXRenderStrategy.APPEND_ONCE);
                            } else {
                                Map<String, Object> mapTmp = new HashMap(1);
                                // The local file path, not the remote URL, is passed as the bundle
                                // URL, so the page is rendered with its on-disk location.
                                mapTmp.put(WXSDKInstance.BUNDLE_URL, path);
                                mWXSDKInstance.render(TAG, WXFileUtils.loadFileOrAsset(path, getActivity()), mapTmp, null, WXRenderStrategy.APPEND_ONCE);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            mWXSDKInstance.renderByUrl(TAG, bean.getUrl(), null, null, WXRenderStrategy.APPEND_ONCE);
                        }

                    }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_weex, null);
            init(mView);
        }
        // Inflated on every call, so setErrorOnClickListener must be called after the latest
        // onCreateView, or its listener ends up on a view that has been replaced.
        mErrorNetWorkView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_network_error, null);
        // A reused mView may still be attached to the container of an earlier view, and returning
        // it while it has a parent would make the framework's addView throw.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mContainer != null) {
            mContainer.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Clearing first makes the error replace any rendered page or earlier error instead of
        // stacking on top of it.
        mContainer.removeAllViews();
        if (!TextUtils.isEmpty(errCode) && errCode.equals("wx_network_error")) {
            // The back text is hidden here; tapping the error view does whatever
            // setErrorOnClickListener installed, and nothing if it was never called.
            mErrorNetWorkView.findViewById(R.id.tv_back).setVisibility(View.GONE);
            mContainer.addView(mErrorNetWorkView);
        } else {
            TextView textView = new TextView(instance.getContext());
            textView.setText(msg + "\n" + errCode);
            if (mContainer != null) {
                mContainer.addView(textView);
            }
        }
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    public void setErrorOnClickListener(View.OnClickListener listener) {
        mErrorNetWorkView.setOnClickListener(listener);
    }
}
