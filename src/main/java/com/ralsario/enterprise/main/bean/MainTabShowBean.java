/*
 * Holds four integers read from the JSON fields home, order, message and mine.
 */
package com.ralsario.enterprise.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MainTabShowBean {

	@JSONField(name = "home")
	public int home;

	@JSONField(name = "order")
	public int order;

	@JSONField(name = "message")
	public int message;

	@JSONField(name = "mine")
	public int mine;

}
