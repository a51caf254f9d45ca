/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). A component that holds others.
 */
package com.taobao.weex.ui.component;

import android.view.ViewGroup;

public class WXVContainer<T extends ViewGroup> {
}
