/*
 * Stand-in for the photo library org.wuba.photolib (not served). It picks an image with the system's picker (or takes one with the camera app), keeps a
 * copy in the app's cache and hands it to the registered callback; a cancelled pick reaches the
 * cancel callback. An upload posts the image as multipart "file" to the given URL and reads the
 * image's URL from the answer's body. With no URL it stands in for the library's own photo server
 * (not to be had here): it keeps a copy of the image in the app's files (photolib_uploads/) and
 * answers that copy's file URI as the image's URL.
 */
package org.wuba.photolib.Control;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.wuba.photolib.util.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    static void copy(InputStream in, File to) throws IOException {
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public void toUploadPic(final ImageItem item, String url, final OnImageUploadCallback callback) {
        if (url == null) {
            File kept = new File(new File(context.getFilesDir(), "photolib_uploads"), new File(item.imagePath).getName());
            kept.getParentFile().mkdirs();
            try {
                copy(new FileInputStream(item.imagePath), kept);
                answer(item, 0, Uri.fromFile(kept).toString(), callback);
            } catch (IOException e) {
                answer(item, -1, e.getMessage(), callback);
            }
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", new File(item.imagePath).getName(),
                        RequestBody.create(MediaType.parse("image/*"), new File(item.imagePath)))
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(item, -1, e.getMessage(), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answer(item, response.isSuccessful() ? 0 : response.code(), response.body().string().trim(), callback);
            }
        });
    }

    /** Answers on the main thread; a success's message is the image's URL. */
    private static void answer(final ImageItem item, final int code, final String message, final OnImageUploadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    item.setUrl(message);
                }
                callback.onImageUploadCallback(item, code, message);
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
