/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). A native view on a page: its host view is made on first use, a page's attribute reaches
 * the setter marked with its name, and events go to the page.
 */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.lang.reflect.Method;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private T hostView;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this.instance = instance;
    }

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, int type) {
        this(instance, dom, parent);
    }

    protected abstract T initComponentHostView(Context context);

    public WXSDKInstance getInstance() {
        return instance;
    }

    public T getHostView() {
        if (hostView == null) {
            hostView = initComponentHostView(instance.getContext());
        }
        return hostView;
    }

    protected void setHostLayoutParams(T host, int width, int height, int left, int right, int top, int bottom) {
        host.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
    }

    protected boolean setProperty(String key, Object param) {
        for (Method method : getClass().getMethods()) {
            WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
            if (prop != null && prop.name().equals(key) && method.getParameterTypes().length == 1) {
                try {
                    Class<?> type = method.getParameterTypes()[0];
                    Object value = type == String.class ? (param == null ? null : String.valueOf(param)) : param;
                    if ((type == int.class || type == Integer.class) && param != null) {
                        value = Integer.valueOf(String.valueOf(param));
                    }
                    getHostView();
                    method.invoke(this, value);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    public void fireEvent(String type) {
        instance.fireEvent(type);
    }
}
