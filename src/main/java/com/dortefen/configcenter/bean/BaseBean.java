/*
 * Holds the status fields that the config-center answer beans inherit; each subclass adds its own
 * data field, and callers read code and message here.
 */
package com.dortefen.configcenter.bean;

/**
 * The config server's answer code: 0 is success.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
