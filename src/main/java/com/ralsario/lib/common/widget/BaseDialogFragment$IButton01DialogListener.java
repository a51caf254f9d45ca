package com.ralsario.lib.common.widget;

import java.io.Serializable;

public interface BaseDialogFragment$IButton01DialogListener extends Serializable {
        /**
         * CommonDialog calls this with an empty tag, after dismissing.
         */
        void onButton01Clicked(String tag);
    }
