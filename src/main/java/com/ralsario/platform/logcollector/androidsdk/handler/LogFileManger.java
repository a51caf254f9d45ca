package com.ralsario.platform.logcollector.androidsdk.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsario.platform.logcollector.androidsdk.collector.LogContent;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.consts.LogFileConsts;
import com.ralsario.platform.logcollector.androidsdk.entity.NameThreadFactory;
import com.ralsario.platform.logcollector.androidsdk.exception.LogCollectorSDKException;
import com.ralsario.platform.logcollector.androidsdk.util.FileUtil;
import com.ralsario.platform.logcollector.androidsdk.util.LCLog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <b>包名： </b>com.ralsario.platform.logcollector.androidsdk.handler<br>
 * <b>类名： </b>LogFileManger<br>
 * <b>描述： </b>日志文件处理 <br>
 */
public class LogFileManger {

    /** TAG. */
    private static final String TAG = LogFileManger.class.getSimpleName();

    /** 日志写入队列. */
    private LinkedBlockingQueue<String> logQueue4Write = null;

    /** 写日志处理句柄. */
    private WriteLogHandler writeLogHandler = null;

    /** 写日志线程池. */
    private ExecutorService writeThreadPool = null;

    /** 初始化是否成功. */
    private boolean isInitSuccess = false;

    private String templog;

    LogFileManger() {
        logQueue4Write = new LinkedBlockingQueue<String>();
    }

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    public static LogFileManger getInstance() {
        return SingleInstance.instance;
    }

    

    /**
     * <b>描述： </b>初始化写日志处理器  <br>
     * @param ctx
     */

    private void initLogWriteHander(Context ctx) {
        LogCollectorConfig.LogDirectory = FileUtil.getMemoryLogDir(ctx, LogCollectorConfig.isInternal);

        File logDir = new File(LogCollectorConfig.LogDirectory);
        if (!logDir.exists()) {

            LCLog.d(TAG, "logFileManager makdir, path = " + LogCollectorConfig.LogDirectory);

            logDir.mkdirs();
        }

        writeLogHandler = new WriteLogHandler(logQueue4Write, "sdk_app_");
        // The writer thread starts only when the handler's init succeeds, and this flag also gates
        // writeLogStr.
        isInitSuccess = writeLogHandler.init(LogCollectorConfig.LogDirectory);
        if (isInitSuccess) {
            writeThreadPool =

                Executors.newSingleThreadExecutor(new NameThreadFactory("logCollectorWriteThread"));
            writeThreadPool.submit(writeLogHandler);

        }

    }

    /**
     * <b>描述： </b>上传目录下所有文件  <br>
     * @param directory
     */
    private void uploadAlreadyExistFiles(String directory) {

        if (UploadHandler.getInstance().checkIsUpload()) {
            UploadHandler.getInstance().uploadAllFilesByDirectory(directory);
        }

    }

    /**
     * <b>描述： </b>SDK初始化时上传最后一次SDK退出前没上传完成的日志<br>
     */
    private void uploadLogs4LastTime(Context ctx) {

        uploadAlreadyExistFiles(FileUtil.getMemoryLogDir(ctx, LogCollectorConfig.isInternal));
    }

    /**
     * <b>描述： </b>Write log str.  <br>
     * @param logStr
     */

    private void writeLogStr(String logStr) {
        try {
            if (isInitSuccess) {
                // Lines are queued only once the writer thread has started. Before a successful
                // init they are dropped. The queue is unbounded, so offer does not reject.
                logQueue4Write.offer(logStr);
            }
        }

        catch (Throwable e) {
            LCLog.e(TAG, "LogFileManager.writeLogStr exception", e);
        }
    }

    /**
     * 检查空间不够情况
     */
    public void checkAvailableSize(Context ctx) throws LogCollectorSDKException {
        // A null context skips the space check rather than failing.
        if (ctx != null) {
            long availableExternalMemorySize = FileUtil.checkMemoryAvailableSize(ctx, LogCollectorConfig.isInternal);
            LCLog.d(TAG, "availableExternalMemorySize=" + availableExternalMemorySize);
            if (availableExternalMemorySize < LogFileConsts.MINAVALIABLE_SIZE_KB) {
                String errorMsg = "the free size isn't enough, availableExternalMemorySize=" + availableExternalMemorySize;
                LCLog.d(TAG, errorMsg);
                throw new LogCollectorSDKException(errorMsg);

            }

        }
    }

    /**
     * 关闭写日志任务.
     */
    public void colse() {

        try {
            // The close marker goes into the queue the writer thread reads, ahead of shutdown.
            // shutdown does not stop the already submitted writer task.
            writeLogStr("58RALSARIO_APP_LOGCOLLECTOR_SDK_CLOSE");

            // If init failed this pool is null, and the directory upload below is skipped.
            writeThreadPool.shutdown();

            uploadAlreadyExistFiles(LogCollectorConfig.LogDirectory);
            
        }

        catch (Throwable e) {
            LCLog.e(TAG, "LogFileManager.close exception", e);
        }

    }

    public String getCommonInfoString() {
        return CommonLogManager.getInstance().getCommonInfoString();
    }

    /**
     * <b>描述： </b>获取当前写入文件  <br>
     */

    public File getCurWriteFile() {
        return writeLogHandler == null ? null : writeLogHandler.getCurFile();
    }

    /**
     * <b>描述： </b>初始化写日志数据 <br>
     * 
     * @param ctx
     * @throws LogCollectorSDKException
     */
    public boolean init(Context ctx) throws LogCollectorSDKException {

        // check
        checkAvailableSize(ctx);
        try {

            initLogWriteHander(ctx);
            SharedPreferences preference =

            LogCollectorConfig.LogCollectorContext.getSharedPreferences("logdata",
                Context.MODE_PRIVATE);

            long lasttime = preference.getLong("lastuploadtime", System.currentTimeMillis());
            // LOGFILE_UPLOAD_TIME is in seconds, scaled to milliseconds. With no stored
            // "lastuploadtime" the default is now, so the catch-up upload is skipped until a zip
            // has stamped a time.
            if (lasttime + (LogFileConsts.LOGFILE_UPLOAD_TIME * 1000) <= System.currentTimeMillis()) {

                // 超过上传间隔后，补传上次退出SDK时未上传的日志
                uploadLogs4LastTime(ctx);
            }
        }

        catch (Throwable e) {
            try {
                throw new LogCollectorSDKException("init fileManager exception. ", e.getCause());
            }
            catch (Exception e1) {

            }

        }
        // Failures after the space check are caught above and not rethrown, so callers learn the
        // outcome only from this flag.
        return isInitSuccess;
    }

    /**
     * <b>描述： 通知文件更换。</b>  <br>
     */

    public void rollingFile() {
        // Queued like a log line, so it takes effect after every log queued before it.
        writeLogStr("58RALSARIO_APPLOGCOLLECTOR_SDK_ROLLFILE");
    }

    /**
     * <b>描述： </b>将该appid下的基础信息通过WriteLogHandler写入日志<br>
     */

    public void writeCommonLogInfo() {
        String commonInfoString = CommonLogManager.getInstance().getCommonInfoString();
        // The common info string already ends in "\r\n", so it is queued as is.
        writeLogStr(commonInfoString);
    }

    /**
     * 写入文件.
     *
     * @param logContent 日志内容
     */
    public void writeLog(LogContent logContent) {

        synchronized (this) {

            // The first log is always written. After that a log is written only when its text
            // differs from the one just before it, so a run of identical logs gives one line. The
            // lock keeps the compare and the write together across threads.
            if (templog == null) {
                templog = logContent.toString();
                writeLogStr(logContent.toString() + "\r\n");
            }

            else if (!templog.equals(logContent.toString())) {
                // 与上一条相同的日志不重复写入
                writeLogStr(logContent.toString() + "\r\n");
                templog = logContent.toString();
            }

        }

    }

    /**
     * The Class SingleInstance.
     */
    private static class SingleInstance {

        /** 该类的唯一实例. */
        static LogFileManger instance = new LogFileManger();

        /**
         * Instantiates a new single instance.
         */
        private SingleInstance() {

        }
    }
}
