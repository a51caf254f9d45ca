/*
 * Turns an upload result into a SyWxResultData map for the JSCallback. Code 0 with a non-empty URL
 * yields success with a url entry. Code 0 without a URL, or any other code, yields failure, and a
 * non-zero code also shows a toast. dismissAll runs last on every path, closing the loading dialog
 * that uploadImage opened even when there is no callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsario.lib.common.bean.ValueNotNullHashMap;
import com.growingio.android.sdk.agent.VdsAgent;
import com.eldabex.weex.sdk.bean.SyWxResultData;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

import org.wuba.photolib.Control.PhotoLogicManager;
import org.wuba.photolib.util.ImageItem;

class UploadCallback implements PhotoLogicManager.OnImageUploadCallback {
    final PhotoPickerDialog owner;
    final JSCallback callback2;
    final Context context;

    UploadCallback(PhotoPickerDialog photoPickerDialog, JSCallback jSCallback, Context context) {
        this.owner = photoPickerDialog;
        this.callback2 = jSCallback;
        this.context = context;
    }

    @Override
    public void onImageUploadCallback(ImageItem imageItem, int i, String s) {
        if (callback2 != null) {
            SyWxResultData syWxResultData = new SyWxResultData();
            // i is the upload status code, and 0 is the only value treated as success here.
            if (i == 0) {
                // imageItem is read only on the success code.
                if (TextUtils.isEmpty(imageItem.getUrl())) {
                    callback2.invoke(syWxResultData.getMap(false, null));
                } else {
                    Map<String, Object> map = new ValueNotNullHashMap<>(1);
                    map.put("url", imageItem.getUrl());
                    callback2.invoke(syWxResultData.getMap(true, map));
                }
            } else {
                callback2.invoke(syWxResultData.getMap(false, null));

                Toast toast = Toast.makeText(context, "图片上传失败，请检查网络设置！", Toast.LENGTH_SHORT);
                // Toast.makeText returns a non-null Toast, so the instanceof test holds and
                // VdsAgent.showToast displays it.
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        }
        DialogManager.getInstance().dismissAll();
    }
}
