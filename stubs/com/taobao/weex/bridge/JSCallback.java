/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). The answer a module gives to the page's script.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
