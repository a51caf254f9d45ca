package com.ralsario.lib.common.widget;

import java.io.Serializable;

public interface BaseDialogFragment$IButton02DialogListener extends Serializable {
        /**
         * CommonDialog calls this with an empty tag; it does not dismiss.
         */
        void onButton02Clicked(String tag);
    }
