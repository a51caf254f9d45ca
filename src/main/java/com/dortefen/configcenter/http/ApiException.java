/*
 * Runtime exception for failed API responses that carries a numeric code. The code constructor
 * turns the three known codes into fixed Chinese messages and any other code into a generic
 * network-error message.
 */
package com.dortefen.configcenter.http;

/**
 * 请求异常
 */
public class ApiException extends RuntimeException {

    //不存在的用户
    public static final int USER_NOT_EXIST = 100;
    //参数校验错误
    public static final int PARAMS_ERROR = 101;
    //接口校验错误
    public static final int API_ERROR = 102;


    private int code;

    /**
     * Leaves code at 0 and the message null.
     */
    public ApiException() {

    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(int code) {
        // The message is resolved before the code is stored; for example, 101 gives 参数校验错误 and
        // getCode() returns 101.
        this(getApiExceptionMessage(code));
        this.code = code;
    }

    /**
     * 转换错误数据
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case USER_NOT_EXIST:
                message = "用户错误";
                break;
            case PARAMS_ERROR:
                message = "参数校验错误";
                break;
            case API_ERROR:
                message = "接口请求校验错误";
                break;
            default:
                // Any unlisted code, such as 0 or 500, falls back to 网络错误.
                message = "网络错误";
        }
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
