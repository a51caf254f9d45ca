package com.ralsario.platform.logcollector.androidsdk.handler;

import android.content.Context;

import com.ralsario.platform.logcollector.androidsdk.consts.GlobalConsts;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.entity.PostResult;
import com.ralsario.platform.logcollector.androidsdk.util.FileUtil;
import com.ralsario.platform.logcollector.androidsdk.util.LCLog;
import com.ralsario.platform.logcollector.androidsdk.util.NetUtil;
import com.ralsario.platform.logcollector.androidsdk.util.UploadUtil;
import com.ralsario.platform.logcollector.androidsdk.util.ZipUtil;

import java.io.File;
import java.io.IOException;

/**
 * <b>包名： </b>com.ralsario.platform.logcollector.androidsdk.handler<br>
 * <b>类名： </b>UpLoadHandler<br>
 * <b>描述： </b>日志上传入口<br>
 */
public class UploadHandler {

    /** TAG. */
    static final String TAG = UploadHandler.class.getSimpleName();

    /**
     * <b>描述： </b>单例模式获取该对象 <br>
     */
    public static UploadHandler getInstance() {
        return SingleInstance.instance;
    }

    /**
     * <b>描述： </b>Zip and upload.
     *
     * @param fi the fi
     */
    public void zipAndUpload(final File fi) {
        if (fi != null && fi.exists()) {
            ThreadPoolManager.newInstance().addExecuteTask(new ZipAndUploadRunnable(this, fi));
        }
    }

    final void upload(File zipFile) {

        // This also covers a failed zip, where the ".zip" path may not exist.
        if (zipFile == null || !zipFile.exists() || zipFile.length() == 0) {
            return;
        }

        LCLog.d(TAG,

            "post file=" + zipFile.getAbsolutePath() + " threadName=" + Thread.currentThread().getName());

        PostResult postResult =

        UploadUtil.httpPostLogFile(GlobalConsts.getPOST_URL(), zipFile);
        LCLog.d(TAG, "post file=" + zipFile.getAbsolutePath() + " " + postResult.toString());
        if (200 == postResult.getResultCode()) {

            LCLog.d(

                TAG,

                "last upload and delete file = " + zipFile.getAbsolutePath() + " postResult="

                + postResult.getResultString());

            // The file is deleted only for HTTP 200 with body "1". Otherwise it stays for the next
            // directory scan.
            if ("1".equals(postResult.getResultString())) {
                FileUtil.deleteFile(zipFile);
            }

        }
    }

    /**
     * <b>描述： </b>是否能上传，目前只判断是否有网  <br>
     */
    public boolean checkIsUpload() {

        return NetUtil.isConnect(LogCollectorConfig.LogCollectorContext);
    }

    /**
     * <b>描述： </b>上传目录下所有文件  <br>
     * @param directory
     */
    public void uploadAllFilesByDirectory(String directory) {

        for (File uploadFile : FileUtil.getAllFilesByDirectory(directory)) {

            File curWriteFile = LogFileManger.getInstance().getCurWriteFile();

            // The file still being written is skipped. When there is no writer file at all, every
            // file is skipped. The current file is read again for each entry, so a rollover during
            // the loop is respected.
            if (uploadFile.equals(curWriteFile) || curWriteFile == null) {
                continue;
            }

            getInstance().zipAndUpload(uploadFile);

        }
    }

    /**
     * The Class SingleInstance.
     */
    private static class SingleInstance {

        /** 该类的唯一实例. */
        static UploadHandler instance = new UploadHandler();

        /**
         * Instantiates a new single instance.
         */
        private SingleInstance() {

        }
    }

    /**
     * The Class ZipAndUploadRunnable.
     */
    class ZipAndUploadRunnable implements Runnable {

        /** The upload handler. */
        final UploadHandler uploadHandler;

        /** 当前日志文件. */
        private File logFile = null;

        /** 当前压缩文件. */
        private File zipFile = null;

        /**
         * Instantiates a new zip and upload runnable.
         *
         * @param uploadHandler the upload handler
         * @param logFile the log file
         */
        public ZipAndUploadRunnable(UploadHandler uploadHandler, File logFile) {

            this.uploadHandler = uploadHandler;
            this.logFile = logFile;
            // zipFile starts as the log file itself, so an existing zip is uploaded without being
            // zipped again.
            this.zipFile = logFile;

        }

        @Override
        public void run() {

            if (logFile == null || !logFile.exists()) {
                return;
            }

            // Only plain ".txt" files with the "sdk_app_" prefix given to the writer are zipped.
            // Any other non-zip file is posted as it is.
            if (!ZipUtil.isAZipFile(zipFile) && logFile.getName().endsWith(".txt")) {
                if (logFile.getName().startsWith("sdk_app_")) {
                    zipFile = new File(logFile.getPath() + ".zip");

                    try {
                        LCLog.d(TAG, "zip file" + " " + logFile.getAbsolutePath() + " to zip " + zipFile.getAbsolutePath());

                        if (ZipUtil.zipFile(logFile, zipFile,

                            "58RALSARIO_APP_LOGCOLLECTOR_SDK_ZIP_COMMENT")) {
                            // The time is stamped when zipping succeeds, not when the upload does.
                            // LogFileManger.init compares against this value.
                            LogCollectorConfig.LogCollectorContext.getSharedPreferences("logdata",
                                Context.MODE_PRIVATE)
                                .edit()

                                .putLong("lastuploadtime", System.currentTimeMillis())
                                .apply();
                            FileUtil.deleteFile(logFile);
                        }
                    }
                    catch (IOException e) {
                        LCLog.e(TAG, "LogCollector.close exception", e);
                        // On an IOException nothing is posted, and the ".txt" file stays for a
                        // later pass.
                        return;
                    }

                }

            }
            uploadHandler.upload(zipFile);

        }
    }

}
