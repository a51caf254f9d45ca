package com.ralsario.enterprise.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One home icon as the config center lists it (role_&lt;type&gt;/icon), with its red dot.
 */
public class HomeIconDataBean {
    @JSONField(name = "key")
    public String key;
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "pic")
    public String pic;
    private boolean point;

    public boolean getPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }
}
