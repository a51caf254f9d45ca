package unnamed;

/**
 * The update dialogs' layouts. Their ids are fixed and must stay in step with the resources built
 * into the app.
 */
public final class LayoutIds {
    public final static int updatelib_layout_dialog_common = 2130968677;    //提示弹框
    public final static int updatelib_layout_dialog_progress = 2130968678;    //下载弹框
}
