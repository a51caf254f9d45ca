/*
 * Asks the file manager to roll and then waits on a pool thread, because the writer switches files
 * asynchronously. After that it uploads the folder, so the file just closed is included.
 */
package com.ralsario.platform.logcollector.androidsdk.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.handler.LogFileManger;
import com.ralsario.platform.logcollector.androidsdk.handler.ThreadPoolManager;
import com.ralsario.platform.logcollector.androidsdk.handler.UploadHandler;

import java.io.File;

/**
 * On the alarm (or an explicit upload): starts a new log file, and once the writer has moved to
 * it, uploads the closed files when there is a network.
 */
public class CheckAlarmReceiver extends BroadcastReceiver {
    /**
     * Caps the wait for the writer to switch files.
     */
    private static final long ROLL_WAIT_MS = 5000;

    @Override
    public void onReceive(Context context, Intent intent) {
        final LogFileManger files = LogFileManger.getInstance();
        // Captured before the roll, so that a change in the current file shows that the writer has
        // moved on.
        final File before = files.getCurWriteFile();
        files.rollingFile();
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                long end = System.currentTimeMillis() + ROLL_WAIT_MS;
                // Polls every 20 ms for up to 5 s. A null file skips the wait, and a timeout still
                // goes on to the upload.
                while (before != null && before.equals(files.getCurWriteFile()) && System.currentTimeMillis() < end) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupted wait skips the upload.
                        return;
                    }
                }
                if (UploadHandler.getInstance().checkIsUpload()) {
                    UploadHandler.getInstance().uploadAllFilesByDirectory(LogCollectorConfig.LogDirectory);
                }
            }
        });
    }
}
