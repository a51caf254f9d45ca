/*
 * Lists the tags used for log events and binds each one to a lowercase string.
 * CommonLogContentUtils sends that string through getTypeName, not the enum constant's name.
 */
package com.ralsario.lib.common.util.logcontent;

/**
 * 日志标签
 */
public enum CommonLogContentType {

    CLICK_PHON_NUMB_INPU_BOX("click_phon_numb_inpu_box"),
    CLICK_PASS_INPU_BOX("click_pass_inpu_box"),
    CLICK_LOGIN("click_login"),
    CLICK_REGISTER("click_register"),
    CLICK_FORG_PASSWORD("click_forg_password"),
    CLICK_AUTH_CODE("click_auth_code"),
    CLICK_VERI_CODE_INPU_BOX("click_veri_code_inpu_box"),
    CLICK_NEW_PASS_INPU_BOX("click_new_pass_inpu_box"),
    CLICK_CONF_PASS_INPU_BOX("click_conf_pass_inpu_box"),
    CLICK_CONFIRM("click_confirm"),
    CLICK_NEXT("click_next"),

    CLICK_ME("click_me"),
    CLICK_SIDE_NAVI_BUTTON("click_side_navi_button"),

    START_APP("start_app");

    /**
     * TYPE NAME
     */
    String typeName;

    /**
     * Each constant passes its own string here. For example, CLICK_LOGIN stores "click_login".
     */
    CommonLogContentType(String type) {
        this.typeName = type;
    }

    /**
     * get type
     */
    public String getTypeName() {
        return typeName;
    }
}
