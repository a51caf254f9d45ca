/*
 * Logs messages to Logcat, filtered by a one-letter level, and can also append them to a text file
 * for each day under logDirectory. The info overloads fill in the default tag and a null throwable
 * before calling print, which decides both outputs. writeToFile is synchronized on the class, so
 * two lines written at the same time do not interleave.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {
    private static boolean logEnabled = true;
    private static boolean fileLogEnabled = false;
    /**
     * With 'v' every message type passes the Logcat filter. With any other level, a type passes
     * only when it matches that level, except as noted in print.
     */
    private static char logLevel = 'v';
    private static String defaultTag = "TAG";
    /**
     * Concatenated directly before the date, so it must end with a path separator to act as a
     * directory.
     */
    private static String logDirectory = null;

    /**
     * 写入文件
     */
    private synchronized static void writeToFile(char level, String tag, String msg) {
        if (msg == null) return;

        Date date = new Date();
        // There is one file per month and day, e.g. "04-01.txt", and no year in the name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        String simpleDate = simpleDateFormat.format(date);
        String fileName = logDirectory + simpleDate + ".txt";

        // Skips the write when FileUtils cannot provide the file.
        if (!FileUtils.ensureFile(fileName)) {
            return;
        }

        SimpleDateFormat simpleDateFormatFull = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String fullDate = simpleDateFormatFull.format(date);

        // Produces lines like "04-01 13:05:09.123:i:TAG:message" followed by a newline.
        String logString = fullDate + ":" + level + ":" + tag + ":" + msg + "\n";

        BufferedWriter writer = null;
        try {
            // Append mode keeps the lines already written that day.
            writer = new BufferedWriter(new FileWriter(fileName, true));
            writer.write(logString);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * 使用默认TAG打印日志
     */
    public static void info(Object msg) {
        info(defaultTag, msg);
    }

    /**
     * 使用指定TAG打印日志
     */
    public static void info(String tag, Object msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, Object msg, Throwable tr) {
        // msg.toString() throws on a null msg before any level check.
        print(tag, msg.toString(), tr, 'i');
    }

    private static void print(String tag, String msg, Throwable tr, char type) {
        if (logEnabled) {
            // Error, warn and debug each print under their own level or 'v'. Info prints under 'd'
            // or 'v', not under 'i'.
            if ('e' == type
                    && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, msg, tr);
            } else if ('w' == type
                    && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, msg, tr);
            } else if ('d' == type
                    && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, msg, tr);
            } else if ('i' == type
                    && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, msg, tr);
            }
        }

        // File logging ignores both logEnabled and logLevel. It appends the throwable's stack
        // trace text, which is empty when tr is null.
        if (fileLogEnabled) {
            msg += "\n" + Log.getStackTraceString(tr);
            writeToFile(type, tag, msg);
        }
    }
}
