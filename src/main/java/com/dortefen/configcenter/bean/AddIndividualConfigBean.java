package com.dortefen.configcenter.bean;

/**
 * The answer to adding a user's own configuration.
 */
public class AddIndividualConfigBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
