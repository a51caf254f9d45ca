/*
 * Integer ids of string resources. UpdateDialogTexts passes them to Context.getString to supply
 * dialog texts that UpdateInfo leaves empty. They are fixed numbers, not references to R, so they
 * must match the packaged resource table.
 */
package unnamed;

public final class StringIds {
    public final static int app_name = 2131296319;
    public final static int updatelib_app_name = 2131296513;
    public final static int updatelib_dialog_btn_cancel_later = 2131296514;       //下次再说
    /**
     * Fallback for getCancelButtonText.
     */
    public final static int updatelib_dialog_btn_cancel_normal = 2131296515;
    /**
     * Fallback for getKnowButtonText.
     */
    public final static int updatelib_dialog_btn_sure_know = 2131296516;
    /**
     * Shared fallback for both getSureButtonText and getOkButtonText.
     */
    public final static int updatelib_dialog_btn_sure_normal = 2131296517;
    public final static int updatelib_dialog_btn_sure_update = 2131296518;       //更新按钮BtnText
    public final static int updatelib_dialog_choose_update_remind_content = 2131296519;
    public final static int updatelib_dialog_common_title = 2131296520;
    public final static int updatelib_dialog_download_failure = 2131296521;
    public final static int updatelib_dialog_has_apk_remind_content = 2131296522;
    public final static int updatelib_dialog_install_apk_alert_content = 2131296523;
    public final static int updatelib_dialog_network_nowifi_remind_content = 2131296524;
    public final static int updatelib_dialog_network_remind_title = 2131296525;
    public final static int updatelib_dialog_network_unsafe_remind_content = 2131296526;
    public final static int updatelib_dialog_no_network = 2131296527;
    public final static int updatelib_dialog_progress_title_default = 2131296528;
    public final static int updatelib_dialog_sdcard_remind_content = 2131296529;
    public final static int updatelib_dialog_sdcard_remind_title = 2131296530;
    public final static int updatelib_dialog_update_title = 2131296531;            //更新标题
}
