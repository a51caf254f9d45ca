/*
 * Callback pair for adding individual configs: success gets the unwrapped data, failure carries
 * nothing.
 */
package com.dortefen.configcenter.listener;

import com.dortefen.configcenter.bean.AddIndividualConfigBean;

public interface AddIndividualConfigAListener {

    void addIndividualSuccess(AddIndividualConfigBean.DataBean dataBean);

    void addIndividualFail();
}
