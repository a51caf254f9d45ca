/*
 * Stand-in for GrowingIO's analytics SDK (not served): starting it keeps the configuration; no
 * data is collected or sent.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {
    private static GrowingIO instance;
    private final Configuration configuration;

    private GrowingIO(Configuration configuration) {
        this.configuration = configuration;
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        instance = new GrowingIO(configuration);
        return instance;
    }

    public static GrowingIO getInstance() {
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
