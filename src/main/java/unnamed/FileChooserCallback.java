/*
 * Single-method hook that hands a pending upload ValueCallback and its MIME type to a file picker.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 处理web上传文件时，打开文件选择器接口
 */
public interface FileChooserCallback {
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String mimeType);
}
