package com.ralsario.enterprise.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Holds the logged-in user's data as parsed by fastjson, with each field bound to the JSON key in
 * its annotation. The strings default to empty, so absent keys leave "" rather than null, and type
 * defaults to 0.
 */
public class UserInfoBean implements Serializable {

    @JSONField(name = "userId")
    public String userId = "";
    @JSONField(name = "token")
    public String token = "";
    @JSONField(name = "mobile")
    public String phone = "";
    @JSONField(name = "userCity")
    public String userCity = "";
    @JSONField(name = "userType")
    public int type;
    @JSONField(name = "subUserId")
    public String subUserId = "";
    @JSONField(name = "subUserName")
    public String subUserName = "";
    @JSONField(name = "redirectUrl")
    public String redirectUrl = "";
}
