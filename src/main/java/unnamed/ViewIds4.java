package unnamed;

/**
 * Fixed view IDs. They must match the IDs generated for the inflated layout, or findViewById
 * returns null.
 */
public final class ViewIds4 {
    public final static int layout_content = 2131755219;
    public final static int layout_parent = 2131755347;
    public final static int btn_cancel = 2131755350; //取消按钮
    public final static int btn_sure = 2131755186; //确定按钮
    public final static int lineLay_cancel = 2131755349; //取消按钮控件
    public final static int pb_progressbar = 2131755351;
    public final static int tv_content = 2131755348;
    public final static int tv_download_info = 2131755353;
    public final static int tv_progress = 2131755352;
    public final static int tv_title = 2131755156; //标题
}
