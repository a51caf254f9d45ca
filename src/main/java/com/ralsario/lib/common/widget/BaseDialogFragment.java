/*
 * Serves as an abstract base for dialog fragments. onCreateView calls the three subclass hooks in
 * a fixed order: initData, then getLayoutId to inflate, then initViewAndEvent on the inflated
 * root. The three listener fields are filled through setters and read by subclasses when their
 * buttons are clicked.
 */
package com.ralsario.lib.common.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

import com.ralsario.enterprise.R;
import unnamed.FontUtils;

public abstract class BaseDialogFragment extends DialogFragment implements Serializable {

    /**
     * Taken from the activity in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;

    protected IButton01DialogListener button01DialogListener;

    protected IButton02DialogListener button02DialogListener;

    protected IButton03DialogListener button03DialogListener;

    private View mRootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so a subclass can load its arguments into fields that
        // initViewAndEvent then uses.
        initData();
        // Any id of 0 or below picks the shared common dialog layout. CommonDialog returns 0 to
        // use it.
        if (getLayoutId() > 0)
            mRootView = inflater.inflate(getLayoutId(), container, false);
        else
            mRootView = inflater.inflate(R.layout.common_lib_layout_common_dialog, container, false);
        // The font is applied to the whole tree before initViewAndEvent, so the subclass setup
        // sees views that already carry the font.
        if (FontUtils.hasFontStyler()) {
            FontUtils.applyDefaultFont(mRootView);
        }
        initViewAndEvent(mRootView);
        return mRootView;
    }

    /**
     * 获取layout id
     */
    protected abstract int getLayoutId();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * 控件初始化
     */
    protected abstract void initViewAndEvent(View root);

    public void setButton01DialogListener(IButton01DialogListener button01DialogListener) {
        this.button01DialogListener = button01DialogListener;
    }

    public void setButton02DialogListener(IButton02DialogListener button02DialogListener) {
        this.button02DialogListener = button02DialogListener;
    }

    public void setButton03DialogListener(IButton03DialogListener button03DialogListener) {
        this.button03DialogListener = button03DialogListener;
    }

    /**
     * 关闭
     */
    public void recycle() {
        // Does nothing when the fragment is not shown as a dialog. dismissAllowingStateLoss still
        // works after the host's state has been saved.
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Each of the three listener types gets a tag string. CommonDialog always passes an empty
     * string.
     */
    public interface IButton01DialogListener extends Serializable {
        void onButton01Clicked(String tag);
    }

    public interface IButton02DialogListener extends Serializable {
        void onButton02Clicked(String tag);
    }

    public interface IButton03DialogListener extends Serializable {
        void onButton03Clicked(String tag);
    }
}
