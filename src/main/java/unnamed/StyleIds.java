/*
 * Style resource ids for dialogs and activities. Two are fixed numbers and two are read from R, so
 * only the R-based ones track changes to resources.
 */
package unnamed;

import com.ralsario.enterprise.R;

public final class StyleIds {
    public final static int updatelib_activity_them = 2131493223;
    public final static int updatelib_dialog_theme = 2131493224;
    public final static int CommonLib_CommonDialog = R.style.CommonLib_CommonDialog;
    public final static int CommonLib_RequestLoadingDialog = R.style.CommonLib_RequestLoadingDialog;
}
