/*
 * The contract each payment channel implements to start a payment from an order string.
 */
package com.ralsario.pay.paycommon;

public interface RalsarioPay {
    void payment(String orderStr);
}
