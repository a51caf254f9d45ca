package com.dortefen.configcenter.bean;

import java.util.List;

/**
 * Payload of getIndividualConfig; configs reuse the module entry type, so each entry carries a
 * key, a value and a status.
 */
public class IndividualConfigBean$DataBean {
    private int action;
    private List<ConfigBean$DataBean$ModulesBean$ModuleDataBean> configs;
    private int currentVersion;

    public int getCurrentVersion() {
        return this.currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getAction() {
        return this.action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public List<ConfigBean$DataBean$ModulesBean$ModuleDataBean> getConfigs() {
        return this.configs;
    }

    public void setConfigs(List<ConfigBean$DataBean$ModulesBean$ModuleDataBean> configs) {
        this.configs = configs;
    }
}
