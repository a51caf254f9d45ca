/*
 * Native Weex title bar component built from component_title_layout, with left text and icon, a
 * centre title, and right text and icon. initComponentHostView inflates the view, caches the child
 * views and registers this class as the click listener of the five text and icon views. onClick
 * then maps a tap to onTitleClick, onTitleLeftClick or onTitleRightClick for JavaScript. Attribute
 * setters change texts, icons and background colour, and two JS methods change the title text and
 * the bar's visibility after rendering.
 */
package com.eldabex.weex.sdk.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldabex.weex.sdk.R;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import com.bumptech.glide.Glide;

public class EldaBexTitleComponent extends WXComponent<View> implements View.OnClickListener {

    /**
     * 标签title布局
     */
    private RelativeLayout rlComponentTitle;
    /**
     * 标题左侧的文字
     */
    private TextView tvComponentTitleLeft;
    /**
     * 左侧图标
     */
    private ImageView tvComponentTitleLeftIcon;
    /**
     * 标题中间的文字
     */
    private TextView tvComponentTitleText;
    /**
     * 标题右侧的文字
     */
    private TextView tvComponentTitleRight;
    /**
     * 右侧的图标
     */
    private ImageView tvComponentTitleRightIcon;

    public EldaBexTitleComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    public EldaBexTitleComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent, int type) {
        super(instance, node, parent, type);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // Inflated with no parent, so layout_* attributes on the root element are ignored. The
        // prop setters dereference the fields assigned here and so depend on this method having
        // run first.
        View view = LayoutInflater.from(context).inflate(R.layout.component_title_layout, null);
        rlComponentTitle = view.findViewById(R.id.rl_component_title);

        tvComponentTitleLeft = view.findViewById(R.id.tv_component_title_left);
        tvComponentTitleLeftIcon = view.findViewById(R.id.tv_component_title_left_icon);

        tvComponentTitleText = view.findViewById(R.id.tv_component_title_text);

        tvComponentTitleRight = view.findViewById(R.id.tv_component_title_right);
        tvComponentTitleRightIcon = view.findViewById(R.id.tv_component_title_right_icon);

        // The outer rlComponentTitle gets no listener, so taps outside the five children fire
        // nothing.
        tvComponentTitleLeft.setOnClickListener(this);
        tvComponentTitleLeftIcon.setOnClickListener(this);
        tvComponentTitleText.setOnClickListener(this);
        tvComponentTitleRight.setOnClickListener(this);
        tvComponentTitleRightIcon.setOnClickListener(this);

        return view;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 库模块中的资源id不是常量，不能用于switch
        int id = v.getId();
        // Left text and left icon share one event, as do right text and right icon; a view with
        // any other id fires nothing.
        if (id == R.id.tv_component_title_text) {
            fireEvent("onTitleClick");
        } else if (id == R.id.tv_component_title_left || id == R.id.tv_component_title_left_icon) {
            fireEvent("onTitleLeftClick");
        } else if (id == R.id.tv_component_title_right || id == R.id.tv_component_title_right_icon) {
            fireEvent("onTitleRightClick");
        }


    }

    @WXComponentProp(name = "leftTitleImageDefault")
    public void setLeftTitleImageDefault(int state) {
        // Only 1 shows the icon, with the bundled default drawable as its background; every other
        // value hides it.
        if (state == 1) {
            tvComponentTitleLeftIcon.setVisibility(View.VISIBLE);
            tvComponentTitleLeftIcon.setBackgroundResource(R.drawable.title_left_default_icon);
        } else {
            tvComponentTitleLeftIcon.setVisibility(View.GONE);
        }
    }

    @WXComponentProp(name = "leftTitleImageUrl")
    public void setLeftTitleImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Loads into the same left icon view but does not change its visibility, so after
            // leftTitleImageDefault has hidden it the loaded image stays hidden.
            Glide.with(WXEnvironment.getApplication()).load(url).into(tvComponentTitleLeftIcon);
        }
    }

    @WXComponentProp(name = "leftTitleString")
    public void setLeftTitleString(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvComponentTitleLeft.setText(Html.fromHtml(title));
        }
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        // Adds nothing beyond the WXComponent implementation it delegates to.
        return super.setProperty(key, param);
    }

    @WXComponentProp(name = "rightTitleImageUrl")
    public void setRightTitleImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(WXEnvironment.getApplication()).load(url).into(tvComponentTitleRightIcon);
        }
    }

    @WXComponentProp(name = "rightTitleString")
    public void setRightTitleString(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvComponentTitleRight.setText(Html.fromHtml(title));
        }
    }

    @WXComponentProp(name = "titleColor")
    public void setTitleBgColor(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Accepts strings that Color.parseColor understands, e.g. "#FF0000" for red or
            // "#80FF0000" for half-transparent red; an unparsable value makes it throw
            // IllegalArgumentException.
            rlComponentTitle.setBackgroundColor(Color.parseColor(title));
        }
    }

    @WXComponentProp(name = "titltString")
    public void setTitltViewString(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Same effect as updateTitleString: this one runs when the titltString attribute is
            // set, and the JS method runs when script calls it later.
            tvComponentTitleText.setText(Html.fromHtml(title));
        }
    }

    @JSMethod
    public void updateTitleString(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvComponentTitleText.setText(Html.fromHtml(title));
        }
    }

    @JSMethod
    public void updateViewState(int state) {
        // 1 shows the bar and any other value sets it GONE, which also frees its space; the host's
        // layout params are left as they are.
        getHostView().setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

}
