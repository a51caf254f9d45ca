/*
 * Carries a config-center answer through plain getters and setters: the inherited code and
 * message, then a data block with an action, a version and a city id, and under it a list of named
 * modules, each with a list of key, value and status entries. The nested types only mirror that
 * shape, and nothing here reads or checks the values.
 */
package com.dortefen.configcenter.bean;

import java.util.List;

/**
 * The answer to a configuration request: what to do (action), the version and city, and the
 * modules with their entries.
 */
public class ConfigBean extends BaseBean {
    /**
     * Null until set, so a reader must check it before reaching the action or the modules.
     */
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as the raw int; no constants for its values are defined here, so the code that
         * branches on it decides what each value means.
         */
        private int action;
        /**
         * An int that reads 0 when the answer never set it.
         */
        private int currentVersion;
        private String cityId;
        /**
         * Null when not set; each module groups its entries under its moduleName.
         */
        private List<ModulesBean> modules;

        public int getAction() {
            return this.action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getCurrentVersion() {
            return this.currentVersion;
        }

        public void setCurrentVersion(int currentVersion) {
            this.currentVersion = currentVersion;
        }

        public String getCityId() {
            return this.cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public List<ModulesBean> getModules() {
            return this.modules;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public static class ModulesBean {
            private String moduleName;
            /**
             * Null when not set, so a module can arrive with a name and no entries to loop over.
             */
            private List<ModuleDataBean> moduleData;

            public String getModuleName() {
                return this.moduleName;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public List<ModuleDataBean> getModuleData() {
                return this.moduleData;
            }

            public void setModuleData(List<ModuleDataBean> moduleData) {
                this.moduleData = moduleData;
            }

            /** One entry; status -1 removes the key. */
            public static class ModuleDataBean {
                private String key;
                private String value;
                /**
                 * An entry whose status was never set reads 0, not -1, so it does not count as a
                 * removal.
                 */
                private int status;

                public String getKey() {
                    return this.key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return this.value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public int getStatus() {
                    return this.status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
