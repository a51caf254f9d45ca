/*
 * Plain data holder for a response made of an int code, a message, a nested DataBean and a File;
 * every member is a getter or setter, and the only logic is the immediate-execution flag
 * conversion. DataBean carries two sets of JS package details, full (URL, MD5, version) and
 * incremental (URL, MD5), plus an incremental-package flag kept as a raw int.
 */
package com.eldabex.weex.sdk.bean;

import java.io.File;

public class SyWxUpdateReturnBean {

    private int code;
    private String codeMsg;
    private DataBean data;
    /**
     * Set only through setFile; nothing here derives it from the download URLs or checks it
     * against the MD5 values.
     */
    private File file;

    public int getCode() {
        return code;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public DataBean getData() {
        return data;
    }

    public File getFile() {
        return file;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public static class DataBean {

        /**
         * Stored as an int but read back only as a boolean, so the original number cannot be
         * recovered through this class.
         */
        private int isImmediateExecution;
        private int isIncrementalPackage;
        private String jsAllDownloadUrl;
        private String jsAllMd5;
        private String jsAllVersion;
        private String jsIncrementalDownloadUrl;
        private String jsIncrementalMd5;

        // 值为2时表示立即执行
        public boolean getIsImmediateExecution() {
            // Only the exact value 2 yields true; the default 0, 1 or any other number yields
            // false, e.g. setIsImmediateExecution(1) followed by getIsImmediateExecution() returns
            // false.
            return isImmediateExecution == 2;
        }

        /**
         * Returned unconverted, unlike the immediate-execution flag, so callers interpret the
         * number themselves.
         */
        public int getIsIncrementalPackage() {
            return isIncrementalPackage;
        }

        public String getJsAllDownloadUrl() {
            return jsAllDownloadUrl;
        }

        public String getJsAllMd5() {
            return jsAllMd5;
        }

        public String getJsAllVersion() {
            return jsAllVersion;
        }

        public String getJsIncrementalDownloadUrl() {
            return jsIncrementalDownloadUrl;
        }

        public String getJsIncrementalMd5() {
            return jsIncrementalMd5;
        }

        public void setIsImmediateExecution(int isImmediateExecution) {
            this.isImmediateExecution = isImmediateExecution;
        }

        public void setIsIncrementalPackage(int isIncrementalPackage) {
            this.isIncrementalPackage = isIncrementalPackage;
        }

        public void setJsAllDownloadUrl(String jsAllDownloadUrl) {
            this.jsAllDownloadUrl = jsAllDownloadUrl;
        }

        public void setJsAllMd5(String jsAllMd5) {
            this.jsAllMd5 = jsAllMd5;
        }

        public void setJsAllVersion(String jsAllVersion) {
            this.jsAllVersion = jsAllVersion;
        }

        public void setJsIncrementalDownloadUrl(String jsIncrementalDownloadUrl) {
            this.jsIncrementalDownloadUrl = jsIncrementalDownloadUrl;
        }

        public void setJsIncrementalMd5(String jsIncrementalMd5) {
            this.jsIncrementalMd5 = jsIncrementalMd5;
        }
    }

}
