/*
 * Chains this handler in front of the process's default handler, so a crash is logged and then
 * handled as before.
 */
package com.ralsario.platform.logcollector.androidsdk.handler;

import android.util.Log;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs an uncaught exception as an "error" line, then hands it to the handler that was there
 * before.
 */
public class DJCrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    private DJCrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // This check keeps a second init() from wrapping the handler in itself, which would log
        // each crash twice.
        if (!(current instanceof DJCrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new DJCrashHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("thread", thread.getName());
            map.put("exception", throwable.getClass().getName() + ": " + throwable.getMessage());
            map.put("stack", Log.getStackTraceString(throwable));
            // Reports the thread, exception and stack under "crash" to LogCollector.reportError.
            LogCollector.reportError("crash", map, "-", "-");
        } finally {
            // With no earlier handler, nothing further runs after the report.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
