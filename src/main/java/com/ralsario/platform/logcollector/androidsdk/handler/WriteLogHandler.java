package com.ralsario.platform.logcollector.androidsdk.handler;

import com.ralsario.platform.logcollector.androidsdk.consts.GlobalConsts;
import com.ralsario.platform.logcollector.androidsdk.util.LCLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The writer thread: it takes lines from the queue and appends them to the current file
 * (prefix + time + ".txt"), which starts with the common header. The roll marker starts a new
 * file; the close marker closes the file and ends the thread.
 */
public class WriteLogHandler implements Runnable {
    static final String ROLLFILE = "58RALSARIO_APPLOGCOLLECTOR_SDK_ROLLFILE";
    static final String CLOSE = "58RALSARIO_APP_LOGCOLLECTOR_SDK_CLOSE";
    private static final String TAG = WriteLogHandler.class.getSimpleName();

    private final LinkedBlockingQueue<String> queue;
    private final String prefix;
    private String directory;
    private volatile File curFile;
    private OutputStream out;

    public WriteLogHandler(LinkedBlockingQueue<String> queue, String prefix) {
        this.queue = queue;
        this.prefix = prefix;
    }

    /** Opens the first file in the folder; false when it cannot be written. */
    public boolean init(String directory) {
        this.directory = directory;
        try {
            openNewFile();
            return true;
        } catch (IOException e) {
            LCLog.e(TAG, "cannot open a log file in " + directory, e);
            return false;
        }
    }

    public File getCurFile() {
        return curFile;
    }

    private void openNewFile() throws IOException {
        closeFile();
        File file = new File(directory, prefix + System.currentTimeMillis() + ".txt");
        while (file.exists()) {
            file = new File(directory, prefix + System.currentTimeMillis() + "_" + System.nanoTime() + ".txt");
        }
        out = new FileOutputStream(file, true);
        curFile = file;
        String header = CommonLogManager.getInstance().getCommonInfoString();
        if (header != null) {
            write(header);
        }
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes(GlobalConsts.CHARSET));
        out.flush();
    }

    private void closeFile() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // the file is left as far as it was written
            }
            out = null;
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                String line = queue.take();
                if (ROLLFILE.equals(line)) {
                    openNewFile();
                } else if (CLOSE.equals(line)) {
                    closeFile();
                    return;
                } else {
                    write(line);
                }
            }
        } catch (InterruptedException e) {
            closeFile();
        } catch (IOException e) {
            LCLog.e(TAG, "LogFileManager.write exception", e);
            closeFile();
        }
    }
}
