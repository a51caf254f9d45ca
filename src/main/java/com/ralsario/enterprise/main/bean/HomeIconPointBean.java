/*
 * Holds one JSON entry: a section key and its redShot display flag.
 */
package com.ralsario.enterprise.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeIconPointBean {
	//  key 对应板块key redShot 是否显示
	@JSONField(name = "key")
	public String key;

	@JSONField(name = "redShot")
	public boolean redShot;

}
