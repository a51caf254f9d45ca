/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). A registration error.
 */
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
