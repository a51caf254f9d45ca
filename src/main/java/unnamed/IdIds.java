package unnamed;

import com.ralsario.enterprise.R;

/**
 * The old tab pager's view ids.
 */
public final class IdIds {
    public static final int activity_fragmenttabpager = R.id.activity_fragmenttabpager;
    public static final int iv_icon = R.id.iv_icon;
    public static final int left_recyclerview = R.id.left_recyclerview;
    public static final int leftsidebar = R.id.leftsidebar;
    public static final int realtabcontent = R.id.realtabcontent;
    public static final int tab_rg_menu = R.id.tab_rg_menu;
    public static final int tv_icon = R.id.tv_icon;
}
