/*
 * One shared instance holds a fixed pool, and callers hand it tasks.
 */
package com.ralsario.platform.logcollector.androidsdk.handler;

import com.ralsario.platform.logcollector.androidsdk.entity.NameThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker threads for zipping and posting.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    /**
     * Two threads run at once, and further tasks wait in the pool's queue. The threads are named
     * logCollectorUploadThread, then logCollectorUploadThread-2.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(2, new NameThreadFactory("logCollectorUploadThread"));

    public static ThreadPoolManager newInstance() {
        return instance;
    }

    public void addExecuteTask(Runnable task) {
        pool.execute(task);
    }
}
