/*
 * Names each new thread after the given name and marks it daemon.
 */
package com.ralsario.platform.logcollector.androidsdk.entity;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the SDK's threads, so they can be told apart.
 */
public class NameThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NameThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The first thread gets the bare name, the second name-2, the third name-3.
        Thread thread = new Thread(runnable, count.getAndIncrement() == 0 ? name : name + "-" + count.get());
        // As daemon threads, they never keep the process alive.
        thread.setDaemon(true);
        return thread;
    }
}
