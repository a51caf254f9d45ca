package com.ralsario.pay.model;

/**
 * A payment's outcome: code 0 paid, -1 cancelled, 1 failed, -2 WeChat not installed; with a
 * message for all but success.
 */
public class ResultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
