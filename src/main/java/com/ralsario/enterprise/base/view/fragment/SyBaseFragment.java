/*
 * Base fragment that inflates the layout a subclass names and keeps it as rootView. It then calls
 * initView followed by initData, so subclasses only fill in those hooks. Lifecycle and visibility
 * changes are forwarded to the analytics agent after the framework handles them, and the view
 * cache is emptied when the view is destroyed.
 */
package com.ralsario.enterprise.base.view.fragment;

import android.support.annotation.Keep;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@Keep
@Instrumented
public abstract class SyBaseFragment extends Fragment {
    private HashMap viewCache;
    public View rootView;

    public abstract int getLayoutId();

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has set rootView,
     * or after it has been set to null.
     */
    public final View getRootView() {
        View view = this.rootView;
        if(this.rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }

        return view;
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Does nothing when the cache map was never created.
     */
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if(inflater != null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied; the container argument is unused.
            view = inflater.inflate(this.getLayoutId(), null);
        } else {
            view = null;
        }

        if(view == null) {
            // A null inflater leads here and throws a NullPointerException instead of returning a
            // null view.
            Intrinsics.throwNpe();
        }

        // rootView is assigned before the hooks run, so initView and initData can look up child
        // views through it; initView always runs before initData.
        this.rootView = view;
        this.initView();
        this.initData();
        view = this.rootView;
        // rootView is public, so it is checked again after the hooks in case a subclass cleared
        // it.
        if(this.rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these overrides calls super first and then reports the event to the analytics
        // agent.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
