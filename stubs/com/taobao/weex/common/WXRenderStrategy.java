/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). How a page's view tree is built.
 */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
