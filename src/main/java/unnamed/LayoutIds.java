package unnamed;

import com.ralsario.enterprise.R;

/**
 * The login, password, old home and update screens' layouts. The update dialogs' ids are fixed
 * and must stay in step with the resources built into the app.
 */
public final class LayoutIds {
    public static final int activity_base_login_main = R.layout.activity_base_login_main;
    public static final int activity_reset_pass_word = R.layout.activity_reset_pass_word;
    public static final int activity_modify_pass_word = R.layout.activity_modify_pass_word;
    public static final int common_text_edit = R.layout.common_text_edit;
    public static final int common_title_login = R.layout.common_title_login;
    public static final int activity_fragment_tab_pager = R.layout.activity_fragment_tab_pager;
    public static final int tab_bottom_nav = R.layout.tab_bottom_nav;
    public final static int updatelib_layout_dialog_common = 2130968677;    //提示弹框
    public final static int updatelib_layout_dialog_progress = 2130968678;    //下载弹框
}
