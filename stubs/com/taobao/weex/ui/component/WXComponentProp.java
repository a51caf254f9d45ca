/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). Marks a component setter for a page's attribute.
 */
package com.taobao.weex.ui.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WXComponentProp {
    String name();
}
