/*
 * Shared bottom sheet offering camera, album and cancel. show builds a fresh Dialog each time and
 * remembers the JSCallback that uploads will answer. Picking either source configures
 * PhotoLogicManager for a single picture, with a callback object that calls uploadImage when a
 * result arrives. uploadImage dismisses the sheet, shows a loading dialog and uploads the first
 * image, after which UploadCallback answers the JSCallback and closes the loading dialog. show
 * must run before onClick or uploadImage, since both use the dialog field.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.enterprise.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

import org.wuba.photolib.Control.PhotoLogicManager;
import org.wuba.photolib.util.ImageItem;

/**
 * 选择拍照、相册的弹框
 */
public class PhotoPickerDialog implements View.OnClickListener {
    private View dialogView;
    private RelativeLayout takePhotoLayout;
    private RelativeLayout choosePhotoLayout;
    private TextView cancelButton;
    private Dialog dialog; //实例化一个Dialog类
    private static PhotoPickerDialog instance = null; //单例模式

    /**
     * Read by the pick callbacks when a picture arrives, so a later show with a new callback
     * redirects results that are still pending.
     */
    JSCallback callback;

    private PhotoPickerDialog() {
    }

    public static synchronized PhotoPickerDialog getInstance() {
        if (instance == null) {
            instance = new PhotoPickerDialog();
        }
        return instance;
    }

    public void show(Context context, JSCallback callback) {
        // A null argument keeps the previous callback instead of clearing it.
        if (callback != null) {
            this.callback = callback;
        }

        dialog = new Dialog(context, R.style.PhotoDialogStyle); //实例化Dialog
        // Makes the sheet non-cancelable, so the back key and touches outside it do not close it.
        dialog.setCancelable(false);

        //将布局转换为view
        //要在dialog中填充布局要先调用LayoutInflater类把dialog_photo_choose布局转化成View。
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_choose, null);
        choosePhotoLayout = dialogView.findViewById(R.id.dialog_photo_choosephoto_layout);
        takePhotoLayout = dialogView.findViewById(R.id.dialog_photo_takephoto_layout);
        cancelButton = dialogView.findViewById(R.id.dialog_photo_cancel);

        //添加监听事件
        choosePhotoLayout.setOnClickListener(this);
        takePhotoLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //设置主界面
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (dialog != null && window != null) {
            //去掉窗口默认内边距
            window.getDecorView().setPadding(0, 0, 0, 0);

            //窗口的位置与大小
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                //设置窗口高度为包裹内容
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                //设置窗口宽度为充满全屏
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                //设置窗口显示在底部
                params.gravity = Gravity.BOTTOM;
                //最后把属性设置给窗口
                window.setAttributes(params);
            }
        }

        //显示
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            // dialog is non-null at this point, so the instanceof test holds and
            // VdsAgent.showDialog performs the display.
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(Context context, List<ImageItem> imageItems, JSCallback callback) {
        // Dismisses the sheet before validating, so an empty pick still closes it, but with no
        // upload and no answer to the callback.
        dialog.dismiss();
        if (imageItems == null || imageItems.size() < 1 || imageItems.get(0) == null) {
            return;
        }
        // The loading dialog stays up until UploadCallback calls dismissAll.
        DialogManager.getInstance().showLoadingDialog(context);
        // Only the first item is sent, which matches setPicMaxNum(1). The callback parameter, not
        // the field, is handed to UploadCallback.
        PhotoLogicManager.getInstance(context).toUploadPic(imageItems.get(0), null, new UploadCallback(this, callback, context));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before handling it.
        VdsAgent.onClick(this, v);
        Context context = v.getContext();
        switch (v.getId()) {
            case R.id.dialog_photo_takephoto_layout:
                // 打开相机
                PhotoLogicManager.getInstance(context).clearCache().setPicMaxNum(1).setOnPicChooseCallback(new TakePhotoCallback(this, context));
                PhotoLogicManager.loadCamera(context, null, Environment.getExternalStorageDirectory().getPath());
                break;
            case R.id.dialog_photo_choosephoto_layout:
                // 打开相册
                PhotoLogicManager.getInstance(context).setOnPicChooseCallback(new ChoosePhotoCallback(this, context)).clearCache().setPicMaxNum(1);
                PhotoLogicManager.loadPhoto(context);
                break;
            case R.id.dialog_photo_cancel:
                // 取消
                dialog.dismiss();
                break;
            default:
                // Any other view id also just closes the sheet.
                dialog.dismiss();
                break;
        }
    }
}
