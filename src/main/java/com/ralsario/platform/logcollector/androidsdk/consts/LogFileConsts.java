package com.ralsario.platform.logcollector.androidsdk.consts;

/**
 * Log file settings.
 */
public class LogFileConsts {
    /** Seconds between two uploads of the log files; init sets it from its minutes. */
    public static int LOGFILE_UPLOAD_TIME = 3 * 60;
    /** The least free space, in KB, that logging needs. */
    public static long MINAVALIABLE_SIZE_KB = 1024;
}
