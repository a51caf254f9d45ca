/*
 * Resolves each text of the update dialogs: a non-empty value from UpdateInfo wins, otherwise the
 * matching string resource is loaded through the context. Values are copied once in the
 * constructor, and each getter checks for emptiness and falls back at call time. A null UpdateInfo
 * leaves every field null, so getters return resource defaults. A null context turns those
 * defaults into "". extraText has no fallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class UpdateDialogTexts {
    /**
     * May be null; getStringResource then returns "" and loads no resource.
     */
    private Context context;
    private String laterButtonText;
    private String updateButtonText;
    private String sureButtonText;
    private String titleText;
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

    /**
     * Paired with sdcardTitle; both fall back to their own resources.
     */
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
     * Copied from UpdateInfo and given no resource fallback.
     */
    private String apkUrl;

    public UpdateDialogTexts(UpdateInfo updateInfo, Context context) {
        this.context = context;
        // Returning early leaves every text field null, so each getter uses its resource string.
        if (updateInfo == null) return;
        this.apkUrl = updateInfo.getApkUrl();

        this.okButtonText = updateInfo.getOkButtonText();
        this.cancelButtonText = updateInfo.getCancelButtonText();
        this.knowButtonText = updateInfo.getKnowButtonText();

        this.sdcardTitle = updateInfo.getSdcardTitle();
        this.sdcardContent = updateInfo.getSdcardContent();

        this.networkRemindTitle = updateInfo.getNetworkRemindTitle();
        this.noNetworkText = updateInfo.getNoNetworkText();
        this.unsafeContent = updateInfo.getUnsafeContent();
        this.noWifiContent = updateInfo.getNoWifiContent();
        this.downloadFailedText = updateInfo.getDownloadFailedText();
        this.hasApkContent = updateInfo.getHasApkContent();
        this.titleText = updateInfo.getTitleText();
        this.updateButtonText = updateInfo.getUpdateButtonText();
        this.laterButtonText = updateInfo.getLaterButtonText();
        this.sureButtonText = updateInfo.getSureButtonText();
        this.extraText = updateInfo.getExtraText();
    }

    private String getStringResource(int resId) {
        // Runs on each getter call, so the resource is read in the context's configuration at that
        // moment.
        return context == null ? "" : context.getString(resId);
    }

    public String getExtraText() {
        // No resource fallback: null when UpdateInfo supplied none.
        return extraText;
    }

    public String getSureButtonText() {
        // Empty means null or zero length, per TextUtils.isEmpty: "" falls back to the resource,
        // while " " is returned as is.
        return TextUtils.isEmpty(sureButtonText) ? getStringResource(StringIds.updatelib_dialog_btn_sure_normal)
                : sureButtonText;
    }

    public String getLaterButtonText() {
        // Falls back to the resource marked in StringIds as the "next time" label.
        return TextUtils.isEmpty(laterButtonText) ? getStringResource(StringIds.updatelib_dialog_btn_cancel_later)
                : laterButtonText;
    }

    public String getUpdateButtonText() {
        // Falls back to the update-button resource.
        return TextUtils.isEmpty(updateButtonText) ? getStringResource(StringIds.updatelib_dialog_btn_sure_update)
                : updateButtonText;
    }

    public String getTitleText() {
        // Falls back to the update-title resource.
        return TextUtils.isEmpty(titleText) ? getStringResource(StringIds.updatelib_dialog_update_title)
                : titleText;
    }

    public String getCancelButtonText() {
        // Falls back to the plain cancel-button resource, not the "later" one.
        return TextUtils.isEmpty(cancelButtonText) ? getStringResource(StringIds.updatelib_dialog_btn_cancel_normal)
                : cancelButtonText;
    }

    public String getKnowButtonText() {
        // Falls back to the acknowledge-button resource.
        return TextUtils.isEmpty(knowButtonText) ? getStringResource(StringIds.updatelib_dialog_btn_sure_know)
                : knowButtonText;
    }

    public String getOkButtonText() {
        // Same fallback resource as getSureButtonText, so both show one default label.
        return TextUtils.isEmpty(okButtonText) ? getStringResource(StringIds.updatelib_dialog_btn_sure_normal)
                : okButtonText;
    }

    public String getDownloadFailedText() {
        // Falls back to the download-failure resource.
        return TextUtils.isEmpty(downloadFailedText) ? getStringResource(StringIds.updatelib_dialog_download_failure)
                : downloadFailedText;
    }

    public String getNetworkRemindTitle() {
        // One title shared by the no-network, no-Wi-Fi and unsafe-network messages.
        return TextUtils.isEmpty(networkRemindTitle) ? getStringResource(StringIds.updatelib_dialog_network_remind_title)
                : networkRemindTitle;
    }

    public String getNoNetworkText() {
        // Falls back to the no-network resource.
        return TextUtils.isEmpty(noNetworkText) ? getStringResource(StringIds.updatelib_dialog_no_network)
                : noNetworkText;
    }

    public String getNoWifiContent() {
        // Falls back to the resource for the no-Wi-Fi reminder.
        return TextUtils.isEmpty(noWifiContent) ? getStringResource(StringIds.updatelib_dialog_network_nowifi_remind_content)
                : noWifiContent;
    }

    public String getSdcardContent() {
        // Body text paired with getSdcardTitle.
        return TextUtils.isEmpty(sdcardContent) ? getStringResource(StringIds.updatelib_dialog_sdcard_remind_content)
                : sdcardContent;
    }

    public String getSdcardTitle() {
        // Title paired with getSdcardContent.
        return TextUtils.isEmpty(sdcardTitle) ? getStringResource(StringIds.updatelib_dialog_sdcard_remind_title)
                : sdcardTitle;
    }

    public String getUnsafeContent() {
        // Falls back to the resource for the unsafe-network reminder.
        return TextUtils.isEmpty(unsafeContent) ? getStringResource(StringIds.updatelib_dialog_network_unsafe_remind_content)
                : unsafeContent;
    }

    public String getHasApkContent() {
        // Falls back to the resource for an already-present package.
        return TextUtils.isEmpty(hasApkContent) ? getStringResource(StringIds.updatelib_dialog_has_apk_remind_content)
                : hasApkContent;
    }
}
