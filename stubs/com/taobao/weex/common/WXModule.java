/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). The base of a module: the engine gives it the page that calls it.
 */
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
