/*
 * A mutable holder for update dialog texts and the APK URL, read field by field by
 * UpdateDialogTexts. Only the later, sure and update button texts have setters, and each returns
 * this so calls chain. Every other field has only a getter and starts null. A null or empty text
 * makes UpdateDialogTexts use a string resource in its place, except extraText and apkUrl.
 */
package unnamed;

public class UpdateInfo {
    /**
     * Chainable, e.g. new UpdateInfo().setLaterButtonText("Later").setUpdateButtonText("Update").
     */
    public UpdateInfo setLaterButtonText(String laterButtonText) {
        this.laterButtonText = laterButtonText;
        return this;
    }

    /**
     * Null here makes UpdateDialogTexts show the update-title resource.
     */
    public String getTitleText() {
        return titleText;
    }

    /**
     * Also sets the label that UpdateDialogTexts shows through getSureButtonText.
     */
    public UpdateInfo setSureButtonText(String sureButtonText) {
        this.sureButtonText = sureButtonText;
        return this;
    }

    public String getSureButtonText() {
        return sureButtonText;
    }

    /**
     * An empty string behaves like null, because UpdateDialogTexts checks with TextUtils.isEmpty.
     */
    public UpdateInfo setUpdateButtonText(String updateButtonText) {
        this.updateButtonText = updateButtonText;
        return this;
    }

    public String getKnowButtonText() {
        return knowButtonText;
    }

    /**
     * Passed through UpdateDialogTexts without a resource fallback.
     */
    public String getExtraText() {
        return extraText;
    }

    /**
     * Read by UpdateDialogTexts, which falls back to a resource when this is empty.
     */
    private String laterButtonText;

    private String updateButtonText;

    private String sureButtonText;

    private String titleText;

    /**
     * The only text field that UpdateDialogTexts returns with no fallback.
     */
    private String extraText;
    /**
     * 关闭按钮的文本内容
     */
    private String cancelButtonText;

    /**
     * 确定按钮的文本内容
     */
    private String okButtonText;

    /**
     * 知道了按钮的文本内容
     */
    private String knowButtonText;

    /**
     * sd卡错误提示
     */
    private String sdcardTitle;

    private String sdcardContent;

    /**
     * 网络问题提示
     */
    private String networkRemindTitle;

    /**
     * 无网络
     */
    private String noNetworkText;

    /**
     * 网络不安全
     */
    private String unsafeContent;

    /**
     * 没有wifi
     */
    private String noWifiContent;

    /**
     * 下载失败
     */
    private String downloadFailedText;

    /**
     * 存在更新包
     */
    private String hasApkContent;

    /**
     * Null makes UpdateDialogTexts use the plain cancel-button resource.
     */
    public String getCancelButtonText() {
        return cancelButtonText;
    }

    /**
     * Null makes UpdateDialogTexts use the same resource as the sure button.
     */
    public String getOkButtonText() {
        return okButtonText;
    }

    /**
     * Copied into UpdateDialogTexts with no fallback, so it may stay null there.
     */
    public String getApkUrl() {
        return apkUrl;
    }

    private String apkUrl;

    /**
     * Null makes UpdateDialogTexts use the download-failure resource.
     */
    public String getDownloadFailedText() {
        return downloadFailedText;
    }

    public String getNetworkRemindTitle() {
        return networkRemindTitle;
    }

    public String getNoNetworkText() {
        return noNetworkText;
    }

    public String getNoWifiContent() {
        return noWifiContent;
    }

    public String getSdcardContent() {
        return sdcardContent;
    }

    public String getSdcardTitle() {
        return sdcardTitle;
    }

    public String getUnsafeContent() {
        return unsafeContent;
    }

    public String getHasApkContent() {
        return hasApkContent;
    }

    /**
     * Separate from getCancelButtonText: each has its own resource fallback in UpdateDialogTexts.
     */
    public String getLaterButtonText() {
        return laterButtonText;
    }

    public String getUpdateButtonText() {
        return updateButtonText;
    }
}
