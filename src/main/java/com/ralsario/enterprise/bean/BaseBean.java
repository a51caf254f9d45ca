package com.ralsario.enterprise.bean;

import java.io.Serializable;

/**
 * The app server's answer: a code (-1 means the login has expired), a message and the data.
 */
public class BaseBean<T> implements Serializable {
    public int code;
    public String message;
    public T data;
}
