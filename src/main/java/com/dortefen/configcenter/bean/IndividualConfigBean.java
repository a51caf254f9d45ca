package com.dortefen.configcenter.bean;

/**
 * Response type whose configuration payload is the data object.
 */
public class IndividualConfigBean extends BaseBean {
    private IndividualConfigBean$DataBean data;

    public IndividualConfigBean$DataBean getData() {
        return this.data;
    }

    public void setData(IndividualConfigBean$DataBean data) {
        this.data = data;
    }
}
