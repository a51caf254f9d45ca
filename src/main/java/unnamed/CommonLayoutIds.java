package unnamed;

import com.ralsario.enterprise.R;

/**
 * The common library's layouts.
 */
public final class CommonLayoutIds {
    public static final int common_lib_layout_common_dialog = R.layout.common_lib_layout_common_dialog;
    public static final int common_lib_layout_request_loading_dialog = R.layout.common_lib_layout_request_loading_dialog;
    public static final int common_lib_layout_toast = R.layout.common_lib_layout_toast;
}
