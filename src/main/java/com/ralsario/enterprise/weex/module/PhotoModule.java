/*
 * Lets a Weex script open the photo picker dialog, which is handed the script's callback; a null
 * callback does nothing, and the call runs off the UI thread.
 */
package com.ralsario.enterprise.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import unnamed.PhotoPickerDialog;

public class PhotoModule extends WXModule {

    @JSMethod(uiThread = false)
    public void takePhoto(JSCallback cb) {

        if (null != cb) {
            PhotoPickerDialog.getInstance().show(mWXSDKInstance.getContext(), cb);
        }

    }

}
