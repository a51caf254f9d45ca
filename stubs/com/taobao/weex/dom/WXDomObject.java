/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). A node of a page's tree.
 */
package com.taobao.weex.dom;

public class WXDomObject {
}
