/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). An image's quality.
 */
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
