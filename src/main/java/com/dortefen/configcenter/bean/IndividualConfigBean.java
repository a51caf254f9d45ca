/*
 * Response bean for individual configuration requests: the shared response fields come from
 * BaseBean and the payload sits in a nested DataBean holding an action code, a config list and the
 * current version.
 */
package com.dortefen.configcenter.bean;
import java.util.List;

public class IndividualConfigBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int action;
        /**
         * Elements reuse the module entry type of ConfigBean, so each carries the same key, value
         * and status fields.
         */
        private List<ConfigBean.DataBean.ModulesBean.ModuleDataBean> configs;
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

        public List<ConfigBean.DataBean.ModulesBean.ModuleDataBean> getConfigs() {
            return this.configs;
        }

        public void setConfigs(List<ConfigBean.DataBean.ModulesBean.ModuleDataBean> configs) {
            this.configs = configs;
        }
    }
}
