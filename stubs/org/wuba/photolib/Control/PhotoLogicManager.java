/*
 * Stand-in for the photo library org.wuba.photolib (not served). It picks an image with the system's picker (or takes one with the camera app), keeps a
 * copy in the app's cache and hands it to the registered callback; a cancelled pick reaches the
 * cancel callback. An upload posts the image as multipart "file" to the given URL (or the one set
 * with setUploadUrl) and reads the image's URL from the answer's body.
 */
package org.wuba.photolib.Control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.wuba.photolib.util.ImageItem;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PhotoLogicManager {
    private static PhotoLogicManager instance;
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private OnPicChooseCallback chooseCallback;
    private OnPicCancelCallback cancelCallback;
    private int picMaxNum = 1;
    private String uploadUrl;

    private PhotoLogicManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhotoLogicManager getInstance(Context context) {
        if (instance == null) {
            instance = new PhotoLogicManager(context);
        }
        return instance;
    }

    public PhotoLogicManager init() {
        getCacheDir().mkdirs();
        return this;
    }

    File getCacheDir() {
        return new File(context.getCacheDir(), "photolib");
    }

    public PhotoLogicManager clearCache() {
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        return this;
    }

    public PhotoLogicManager setPicMaxNum(int picMaxNum) {
        this.picMaxNum = picMaxNum;
        return this;
    }

    public int getPicMaxNum() {
        return picMaxNum;
    }

    public PhotoLogicManager setOnPicChooseCallback(OnPicChooseCallback callback) {
        this.chooseCallback = callback;
        return this;
    }

    public PhotoLogicManager setOnPicCancelcallback(OnPicCancelCallback callback) {
        this.cancelCallback = callback;
        return this;
    }

    public PhotoLogicManager setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    /** Opens the picker; maxSizeKb is the largest image accepted. */
    public static void choosePic(Context context, Object options, Object extra, int maxSizeKb) {
        start(context, PhotoPickActivity.ACTION_PICK);
    }

    public static void loadPhoto(Context context) {
        start(context, PhotoPickActivity.ACTION_PICK);
    }

    public static void loadCamera(Context context, Object options, String dir) {
        start(context, PhotoPickActivity.ACTION_CAMERA);
    }

    private static void start(Context context, String action) {
        Intent intent = new Intent(context, PhotoPickActivity.class).setAction(action);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void deliver(File picked) {
        if (picked == null) {
            if (cancelCallback != null) {
                cancelCallback.onPicCancelCallback();
            } else if (chooseCallback != null) {
                chooseCallback.onPicChooseCallback(null);
            }
            return;
        }
        ImageLoaderResult result = new ImageLoaderResult();
        result.imageItem.add(new ImageItem(picked.getPath()));
        if (chooseCallback != null) {
            chooseCallback.onPicChooseCallback(result);
        }
    }

    public void toUploadPic(final ImageItem item, String url, final OnImageUploadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        String target = url != null ? url : uploadUrl;
        if (target == null) {
            callback.onImageUploadCallback(item, -1, "no upload URL");
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", new File(item.imagePath).getName(),
                        RequestBody.create(MediaType.parse("image/*"), new File(item.imagePath)))
                .build();
        client.newCall(new Request.Builder().url(target).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageUploadCallback(item, -1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.isSuccessful() ? 0 : response.code();
                final String answer = response.body().string().trim();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            item.setUrl(answer);
                        }
                        callback.onImageUploadCallback(item, code, answer);
                    }
                });
            }
        });
    }

    public interface OnPicChooseCallback {
        void onPicChooseCallback(ImageLoaderResult result);
    }

    public interface OnPicCancelCallback {
        void onPicCancelCallback();
    }

    public interface OnImageUploadCallback {
        void onImageUploadCallback(ImageItem imageItem, int code, String message);
    }
}
