/*
 * Keeps a Weex bundle in the app's external "/SyWeex" folder up to date and resolves page paths
 * from its weex/router.txt. startExecutionUpdate picks the path: it either re-seeds the folder
 * from the bundled weex.zip asset, or merges a pending update zip, or asks the server directly;
 * each path ends in requestUpdateData. A reply with data goes through downLoadFile, then
 * downLoadFileCheckFile, which checks the stored MD5 and the unzipped router. It then merges at
 * once or sets the "update_flag" preference for the next start. Failed downloads fall back from
 * the incremental package to the full one, and a failed merge wipes both folders and re-seeds from
 * assets.
 */
package com.eldabex.weex.sdk.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.eldabex.weex.sdk.SyWeexSDKEngine;
import com.eldabex.weex.sdk.bean.SyWxRouterBean;
import com.eldabex.weex.sdk.bean.SyWxUpdateReturnBean;
import com.eldabex.weex.sdk.update.download.RetrofitService;
import com.eldabex.weex.sdk.utils.SyWxSharedPreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SyWxUpdateManager {

    /**
     * Single shared instance; it keeps the Context from the first getInstance call, and later
     * contexts are ignored.
     */
    private static SyWxUpdateManager instance;
    /**
     * File helper used for copying, unzipping, MD5 checks and folder deletion; every step of the
     * update flow goes through it.
     */
    SyWxFileManager mZipManagerUtil;
    Context mContext;

    private static final String TAG = "SyWeex";

    private SyWxUpdateManager(Context context) {
        this.mContext = context;
        mZipManagerUtil = SyWxFileManager.getInstance(this.mContext);
    }

    /**
     * return an object
     */
    public static synchronized SyWxUpdateManager getInstance(Context context) {
        if (null == instance) {
            instance = new SyWxUpdateManager(context);
        }
        return instance;
    }

    /**
     * Get the local router.txt version number
     */

    final int getJsVersion() throws Exception {
        File routerFile = new File(mContext.getExternalFilesDir("/SyWeex"), "weex/router.txt");
        SyWxFileManager mFileTools = SyWxFileManager.getInstance(this.mContext);
        String jsonStr = mFileTools.getFileContent(routerFile);
        SyWxRouterBean mWxRouterBean = JSON.parseObject(jsonStr, SyWxRouterBean.class);
        return mWxRouterBean.getJsVersion();
    }

    /**
     * start executing the update process
     */
    public void startExecutionUpdate(String url, Map<String, String> param, boolean isDel) {
        if (param == null)
            return;
        if(isDel){
            final File sdCardBasePath = new File(this.mContext.getExternalFilesDir("/SyWeex").getPath());
            mZipManagerUtil.deleteDirWihtFile(sdCardBasePath);
        }
        if (checkSDCardFile()) {
            if (routerFileCheckout("/SyWeex")) {
                if (SyWxSharedPreferenceUtil.getBooleData(this.mContext,"update_flag")) {
                    SyWxUpdateReturnBean mSyWxUpdateReturnBean = new SyWxUpdateReturnBean();
                    // This path matches the name downLoadFile saves under, so the zip recorded by
                    // an earlier deferred update is the one merged here.
                    File file = new File(this.mContext.getExternalFilesDir("/update_weex"), "weex_updata.zip");
                    mSyWxUpdateReturnBean.setFile(file);
                    fileMergeUpdate(mSyWxUpdateReturnBean, url, param);
                } else {
                    requestUpdateData(url, param);
                }
            } else {
                assetsFileProcessing(url,param);
            }
        }else {
            assetsFileProcessing(url,param);
        }
    }

    /**
     * Save the first file to obtain the core file and check the update status
     *
     */
    final void assetsFileProcessing(final Object... objects) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The folder is cleared before copying so leftovers from a broken bundle cannot
                // mix with the fresh asset contents.
                final File sdCardBasePath = new File(mContext.getExternalFilesDir("/SyWeex").getPath());
                mZipManagerUtil.deleteDirWihtFile(sdCardBasePath);
                // Only the first step goes through the emitter; the observer then drives steps 2
                // and 3 itself on the io thread.
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Step 1 copies weex.zip from assets, step 2 unzips it into the SyWeex
                        // folder, and step 3 validates the router. Each success calls onNext with
                        // the next number synchronously, and any failure jumps straight to this
                        // observer's onError, which only logs.
                        switch (integer) {
                            case 1:
                                try {
                                    boolean copyAssets = mZipManagerUtil.copyAssetsToDst("weex.zip", "/SyWeex");
                                    if (copyAssets) {
                                        onNext(2);
                                    } else {
                                        onError(new Exception("===> assets copy sdcard failure"));
                                    }
                                } catch (IOException e) {
                                    onError(e);
                                }
                                break;
                            case 2:
                                try {
                                    File sdcardFilePath = mContext.getExternalFilesDir("/SyWeex");
                                    File file = new File(sdcardFilePath, "weex.zip");
                                    boolean upZipFile = mZipManagerUtil.upZipFile(file, sdcardFilePath);
                                    if (upZipFile) {
                                        onNext(3);
                                    } else {
                                        onError(new Exception("===> assets copy sdcard unZip failure"));
                                    }
                                } catch (IOException e) {
                                    onError(e);
                                }
                                break;
                            case 3:
                                boolean routerCheck = routerFileCheckout("/SyWeex");
                                if (routerCheck) {
                                    onComplete();
                                } else {
                                    onError(new Exception("===> assets copy sdcard router than failure"));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "===> assets process failure: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.v(TAG, "===> assets process success");
                        // Before requesting, jsVersion is put into the map as an Integer;
                        // requestUpdateData later overwrites it with a String form of the same
                        // number.
                        if(objects.length == 2){
                            if (objects[1] instanceof Map)
                                try {
                                    Map  param = (Map) objects[1];
                                    param.put("jsVersion",getJsVersion());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            requestUpdateData((String)objects[0],(Map<String, String>) objects[1]);
                        }
                    }
                });
    }

    /**
     * Update in custody
     *
     * @param obtainBean bean holding the update package file
     */
    final void fileMergeUpdate(final SyWxUpdateReturnBean obtainBean, final Object... objects) {
        Observable.create(new ObservableOnSubscribe<SyWxUpdateReturnBean>() {
            @Override
            public void subscribe(ObservableEmitter<SyWxUpdateReturnBean> emitter) throws Exception {
                // Three preconditions, checked in order: the update zip exists, the live router
                // exists, and the unzip succeeds; each failure raises a different error to the
                // error consumer.
                if (obtainBean.getFile().exists()) {
                    File file = new File(mContext.getExternalFilesDir("/SyWeex"), "weex/router.txt");
                    if (file.exists()) {
                        boolean isCheckout = mZipManagerUtil.upZipFile(obtainBean.getFile(), file.getParentFile().getParentFile());
                        if (isCheckout) {
                            emitter.onNext(obtainBean);
                        } else {
                            emitter.onError(new Error("===> merge file failed"));
                        }
                    } else {
                        emitter.onError(new Error("===> the source configuration file does not exist"));
                    }
                } else {
                    emitter.onError(new Error("===> the update file does not exist"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SyWxUpdateReturnBean>() {
            @Override
            public void accept(SyWxUpdateReturnBean syWxUpdateReturnBean) throws Exception {
                if (syWxUpdateReturnBean.getFile() != null) {
                    Log.e(TAG, "===> weex update zip successful");
                    // Clearing the flag and deleting the zip's folder keeps the next
                    // startExecutionUpdate from merging the same package again.
                    SyWxSharedPreferenceUtil.saveData(mContext, "update_flag",false);
                    mZipManagerUtil.deleteDirWihtFile(syWxUpdateReturnBean.getFile().getParentFile());
                }
                // When called from downLoadFileCheckFile, objects is empty, so no new update
                // request follows an immediate merge.
                if(objects.length == 2){
                    if (objects[1] instanceof Map) {
                        Map  param = (Map) objects[1];
                        param.put("jsVersion",getJsVersion());
                    }
                    requestUpdateData((String)objects[0],(Map<String, String>) objects[1]);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On any merge failure both the update folder and the live bundle are removed and
                // the flag cleared, so assetsFileProcessing rebuilds from the packaged zip with
                // the same url and param.
                if (obtainBean.getFile() != null)
                    mZipManagerUtil.deleteDirWihtFile(obtainBean.getFile().getParentFile());
                final File sdcFilePath = mContext.getExternalFilesDir("/SyWeex");
                if (sdcFilePath != null) {
                    mZipManagerUtil.deleteDirWihtFile(sdcFilePath);
                }
                SyWxSharedPreferenceUtil.saveData(mContext, "update_flag",false);
                assetsFileProcessing(objects);
                Log.e(TAG, throwable.getMessage());
            }
        });
    }


    /**
     * Check if there is a router.txt file locally
     */
    private boolean checkSDCardFile() {
        // Only tests existence; routerFileCheckout is the stricter test of content.
        File routerFile = new File(mContext.getExternalFilesDir("/SyWeex"), "weex/router.txt");
        return routerFile.exists();
    }

    /**
     * Check the router in the SDCard to see if it is normal
     */
    final boolean routerFileCheckout(String sdCCardPath){
        File routerFile = new File(mContext.getExternalFilesDir(sdCCardPath), "weex/router.txt");
        String jsonStr = null;
        try {
            jsonStr = mZipManagerUtil.getFileContent(routerFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        SyWxRouterBean mWxRouterBean = JSON.parseObject(jsonStr, SyWxRouterBean.class);

        if (mWxRouterBean != null) {
            for (SyWxRouterBean.ValidaPathListBean validaPathBean : mWxRouterBean.getValidaPathList()) {
                if(validaPathBean!=null&&!TextUtils.isEmpty(validaPathBean.getUrl())){
                    File file = new File(new File(mContext.getExternalFilesDir(null),sdCCardPath),"weex/");
                    File file1 = new File(file,validaPathBean.getUrl());
                    if (!file1.exists()) {
                             Log.e(TAG, "===> checkout router file failure ===" + file1.getParent());
                        return false;
                    }
                }else {
                    return false;
                }
            }
        } else {
            return false;
        }
        Log.v(TAG, "===> checkout router file successful");
        return true;
    }


    /**
     * Incoming key generates the corresponding active URL as an intermediary for WeexActivity to distribute and render WeexPage
     *
     * @param path key looked up in the router file
     */
    public String getZipRouterPath(String path)throws Exception {
        if (TextUtils.isEmpty(path) || !checkSDCardFile()) {
            return "===>  key == null or file == null";
        }
        File fileContent = new File(mContext.getExternalFilesDir("/SyWeex"), "weex/router.txt");
        SyWxFileManager mFileTools = SyWxFileManager.getInstance(mContext);
        String jsonStr = mFileTools.getFileContent(fileContent);
        SyWxRouterBean mWxRouterBean = JSON.parseObject(jsonStr, SyWxRouterBean.class);

        String url_path;
        if (TextUtils.isEmpty(mWxRouterBean.getPath()))
            return null;
        JSONObject value = new JSONObject(mWxRouterBean.getPath());
        url_path = value.get(path).toString();
        return url_path;
    }
    /**
     * Request returns the corresponding updated address information
     */
    final void requestUpdateData(String url, Map<String, String> param) {
        if (checkSDCardFile()) {
            try {
                param.put("jsVersion",""+getJsVersion());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.v(TAG, "requestUpdateData ===>" + param.toString());
            RetrofitService RetrofitService = SyWeexSDKEngine.getRetrofit().create(RetrofitService.class);
            Observable<Response<ResponseBody>> call = RetrofitService.reqGet(url, param);
            call.subscribeOn(Schedulers.io())
                    .map(new Function<Response<ResponseBody>, SyWxUpdateReturnBean>() {
                        @Override
                        public SyWxUpdateReturnBean apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                            SyWxUpdateReturnBean syWxUpdateReturnBean = null;
                            // An empty body leaves the bean null; RxJava 2 rejects null from map,
                            // so that case reaches the error consumer and is only logged.
                            String responseText = responseBodyResponse.body().string();
                            if (!TextUtils.isEmpty(responseText)) {
                                Log.v(TAG, "===> update request update successful");
                                syWxUpdateReturnBean = JSON.parseObject(responseText, SyWxUpdateReturnBean.class);
                                Log.e(TAG, "===> " + responseText);
                            }
                            return syWxUpdateReturnBean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SyWxUpdateReturnBean>() {
                @Override
                public void accept(SyWxUpdateReturnBean syWxUpdateReturnBean) throws Exception {
                    if (syWxUpdateReturnBean.getData() != null) {
                        Log.v(TAG, "===> start request download file");
                        downLoadFile(syWxUpdateReturnBean);
                    } else {
                        Log.e(TAG, "===> update request code = " + syWxUpdateReturnBean.getCode() + syWxUpdateReturnBean.getCodeMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e(TAG, "===> update request return null");
                }
            });
        }
    }


    /**
     * Downloading Zip File
     */
    final void downLoadFile(final SyWxUpdateReturnBean obtainBean) {
        RetrofitService RetrofitService = SyWeexSDKEngine.getRetrofit().create(RetrofitService.class);
        Observable<ResponseBody> call = RetrofitService.downLoadFile(getDownloadZipUrl(obtainBean));
        call.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, SyWxUpdateReturnBean>() {
                    @Override
                    public SyWxUpdateReturnBean apply(ResponseBody responseBody) throws Exception {
                        SyWxUpdateReturnBean bean = null;
                        if (responseBody != null) {
                            Log.v(TAG, "===> download return responseBody successful");
                            File tmpFile = mZipManagerUtil.saveFile(mContext, responseBody, "weex_updata.zip");
                            if (tmpFile != null) {
                                obtainBean.setFile(tmpFile);
                                Log.v(TAG, "===> store the download file successfully");
                            }
                            bean = obtainBean;
                        }
                        return bean;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SyWxUpdateReturnBean>() {
            @Override
            public void accept(SyWxUpdateReturnBean syWxUpdateReturnBean) throws Exception {
                // Tests obtainBean, not the mapped value; both refer to the same bean whenever the
                // body was non-null.
                if (obtainBean.getFile() == null) {
                    Log.e(TAG, "===> download zip storage sdCard failure");
                } else {
                    downLoadFileCheckFile(obtainBean);
                    Log.v(TAG, "===> start downloading the file check");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or save errors go to the fallback, which may retry with the full
                // package.
                downloadFailedProcessing(obtainBean);
                Log.e(TAG, "===> download return null");
            }
        });
    }

    /**
     * Check that the downloaded file exists and is normal
     *
     * @param obtainBean bean holding the downloaded file
     */
    final void downLoadFileCheckFile(final SyWxUpdateReturnBean obtainBean) {
        Observable.create(new ObservableOnSubscribe<SyWxUpdateReturnBean>() {
            @Override
            public void subscribe(ObservableEmitter<SyWxUpdateReturnBean> emitter) throws Exception {
                File file = obtainBean.getFile();
                //Verify the Md5 of the downloaded package before unzipping it
                String md5Code = mZipManagerUtil.getFileMD5(file);
                // The expected value was written by getDownloadZipUrl for this same download, so
                // this check relies on that call having run first.
                if (SyWxSharedPreferenceUtil.getStringData(mContext, "download_Md5").equals(md5Code)) {
                    Log.v(TAG, "===> md5 update file successful");
                    boolean isUnZip = mZipManagerUtil.upZipFile(file, file.getParentFile());
                    if (isUnZip) {
                        Log.v(TAG, "===> update file unzip success");
                        //Strategy for routing file checks
                        boolean isRouter = routerFileCheckout("/update_weex");
                        if (isRouter) {
                            emitter.onNext(obtainBean);
                        } else {
                            mZipManagerUtil.deleteDirWihtFile(file.getParentFile());
                            emitter.onError(new Error("checkout router file failure"));
                        }
                    } else {
                        mZipManagerUtil.deleteDirWihtFile(file.getParentFile());
                        emitter.onError(new Error("unzip update file failure"));
                    }
                } else {
                    mZipManagerUtil.deleteDirWihtFile(file.getParentFile());
                    emitter.onError(new SecurityException("===> md5 update file failure"));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SyWxUpdateReturnBean>() {
                    @Override
                    public void accept(SyWxUpdateReturnBean syWxUpdateReturnBean) throws Exception {
                        Log.v(TAG, syWxUpdateReturnBean.getFile().getPath());
                        // isImmediateExecution merges now. Otherwise the flag is set and the zip
                        // stays on disk, and the next startExecutionUpdate merges it before
                        // querying the server again.
                        if (syWxUpdateReturnBean.getData().getIsImmediateExecution()) {
                            fileMergeUpdate(syWxUpdateReturnBean);
                            Log.v(TAG, "===> mandatory update start");
                        } else {
                            SyWxSharedPreferenceUtil.saveData(mContext, "update_flag", true);
                            Log.v(TAG, "===> record update success");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        downloadFailedProcessing(obtainBean);
                        Log.e(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Download failed, handle the next link mode
     *
     * @param obtainBean bean of the failed download
     */
    final void downloadFailedProcessing(SyWxUpdateReturnBean obtainBean) {
        SyWxUpdateReturnBean.DataBean dataBean = obtainBean.getData();
        switch (dataBean.getIsIncrementalPackage()) {
            case 1:
                // The stale file is cleared so the retry's null check reflects only the new
                // download.
                obtainBean.setFile(null);
                dataBean.setIsIncrementalPackage(2);
                downLoadFile(obtainBean);
                break;
            case 2:
                break;
        }
    }

    /**
     * Return the corresponding link based on the bean
     *
     * @param obtainBean bean with the update data
     * @return download url of the package
     */
    private String getDownloadZipUrl(SyWxUpdateReturnBean obtainBean) {
        String url = "";
        switch (obtainBean.getData().getIsIncrementalPackage()) {
            case 1:
                url = obtainBean.getData().getJsIncrementalDownloadUrl();
                SyWxSharedPreferenceUtil.saveData(mContext, "download_Md5", obtainBean.getData().getJsIncrementalMd5());
                break;
            case 2:
                url = obtainBean.getData().getJsAllDownloadUrl();
                SyWxSharedPreferenceUtil.saveData(mContext, "download_Md5", obtainBean.getData().getJsAllMd5());
                break;
        }
        return url;
    }

}
