/*
 * Carries one network response: the raw HTTP text, a status code and message, a price, paging, tag
 * and random values, and several payload slots. It is a plain holder of getters and setters with
 * no parsing of its own, so whoever fills it decides what each field holds. Being Serializable, it
 * can be passed between components, but the three tokener fields do not survive that, and the two
 * Object fields must themselves be serializable for serialization to succeed.
 */
package com.ralsario.enterprise.NetHelper;

import java.io.Serializable;

import org.json.JSONTokener;

public class CommonBean implements Serializable {
    /**
     * Fixed at 1L, so Java serialization does not reject data written by an earlier shape of this
     * class; fields added since then read back as their defaults.
     */
    private static final long serialVersionUID = 1L;
    private String sHttpResult; // HTTP返回的原始文本
    private int code;
    private double price;//金额
    private String codeMsg;
    /**
     * data, orderStatus and types hold JSONTokener objects, not parsed values. A tokener is
     * stateful, so reading one advances it for every later caller of the same getter. A tokener
     * is not serializable, so these three are left out of a serialized bean.
     */
    private transient JSONTokener data;
    private transient JSONTokener orderStatus;//订单状态
    private transient JSONTokener types;
    private int lastPage;//是否最后一页
    private String tag;
    private String random;
    /**
     * Both Object slots are serialized with the bean, so a value stored here that is not
     * Serializable makes serialization throw NotSerializableException.
     */
    private Object extra;//额外的表示一些特定信息
    private Object bean;

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public JSONTokener getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(JSONTokener orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public JSONTokener getData() {
        return data;
    }

    public void setData(JSONTokener data) {
        this.data = data;
    }

    public String getsHttpResult() {
        return sHttpResult;
    }

    public void setsHttpResult(String sHttpResult) {
        this.sHttpResult = sHttpResult;
    }

    public JSONTokener getTypes() {
        return types;
    }

    public void setTypes(JSONTokener types) {
        this.types = types;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Only the raw text, code, price, message and data appear; tag, random, lastPage, extra,
        // bean, orderStatus and types are left out, and data is printed through the tokener's own
        // toString.
        return "CommonBean [sHttpResult=" + sHttpResult + ", code=" + code + ",price=" + price + ", codeMsg=" + codeMsg
                + ", data=" + data + "]";
    }
}
