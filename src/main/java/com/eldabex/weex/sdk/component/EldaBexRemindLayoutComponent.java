/*
 * Native Weex component that shows a remind layout inflated from layout_network_error.
 * initComponentHostView inflates the view, caches its children in fields and then calls initData.
 * initData resets the texts, hides the prompt title area and makes a tap on the error layout fire
 * OnRemindLayoutRefresh to JavaScript. Attribute setters then fill the icon, title and message and
 * toggle the inner error layout, while the JS method updateViewState shows or hides the whole host
 * view.
 */
package com.eldabex.weex.sdk.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class EldaBexRemindLayoutComponent extends WXComponent<View> {
    /**
     * 图片
     */
    private ImageView ivremindicon;
    /**
     * 标题
     */
    private TextView ivremindtitle;
    /**
     * 信息
     */
    private TextView ivremindmsg;
    /**
     * 错误提示布局图
     */
    private LinearLayout llerrornetwork;
    /**
     * 提示布局
     */
    private RelativeLayout rlprompytitle;

    public EldaBexRemindLayoutComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    public EldaBexRemindLayoutComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent, int type) {
        super(instance, node, parent, type);
    }

    /**
     * Must run after the fields are assigned in initComponentHostView, since it dereferences them;
     * the prop setters below likewise rely on the host view having been created first.
     */
    private void initData() {
        rlprompytitle.setVisibility(View.GONE);
        ivremindtitle.setText("");
        ivremindmsg.setText("");

        llerrornetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The event is fired with no extra parameters; the JavaScript side decides what a
                // refresh does.
                fireEvent("OnRemindLayoutRefresh");
            }
        });

    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // Inflated without a parent, so layout_* attributes on the root element are ignored.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_network_error, null);

        llerrornetwork = view.findViewById(R.id.ll_error_network);
        ivremindmsg = view.findViewById(R.id.iv_remind_msg);
        ivremindtitle = view.findViewById(R.id.iv_remind_title);
        ivremindicon = view.findViewById(R.id.iv_remind_icon);
        rlprompytitle = view.findViewById(R.id.rl_prompy_title);

        initData();
        return view;
    }

    @WXComponentProp(name = "remindImageUrl")
    public  void setRemindImageIcon(String url){
        // Empty or null URLs are ignored and keep whatever image is already shown; loading through
        // the application context ties the Glide request to the app rather than to the page.
        if (!TextUtils.isEmpty(url)){
            Glide.with(WXEnvironment.getApplication()).load(url).into(ivremindicon);
        }
    }

    @WXComponentProp(name = "remindMsg")
    public  void setRemindMsg(String server){
        if (!TextUtils.isEmpty(server)){
            // The value is parsed as HTML, so markup such as <b> is rendered rather than shown
            // literally; an empty value keeps the previous message. The title setter below works
            // the same way.
            ivremindmsg.setText(Html.fromHtml(server));
        }
    }

    @WXComponentProp(name = "remindTitle")
    public void setRemindtitle(String title){
        if (!TextUtils.isEmpty(title)){
            ivremindtitle.setText(Html.fromHtml(title));
        }
    }
    @WXComponentProp(name = "visibilityLayout")
    public void setVisibilityLayout(int state){
        // Only 0 and 1 are handled; any other value leaves the error layout's visibility
        // unchanged. This toggles only the inner error layout, not the host view.
        if (state == 0){
            llerrornetwork.setVisibility(View.GONE);
        }else if (state == 1){
            llerrornetwork.setVisibility(View.VISIBLE);
        }
    }
    @JSMethod
    public void updateViewState(int state) {
        // The host keeps its laid-out size, with no margins, before visibility is toggled. Only
        // state 1 shows the view; any other value hides it.
        ViewGroup.LayoutParams size = getHostView().getLayoutParams();
        setHostLayoutParams(getHostView(), size.width, size.height, 0, 0, 0, 0);
        getHostView().setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }
}
