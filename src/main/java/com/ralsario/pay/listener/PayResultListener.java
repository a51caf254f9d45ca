/*
 * The single callback through which a finished payment result reaches the caller.
 */
package com.ralsario.pay.listener;

import com.ralsario.pay.model.ResultBean;

/**
 * 统一支付结果监听类
 */
public interface PayResultListener {
    void payResult(ResultBean bean);
}
