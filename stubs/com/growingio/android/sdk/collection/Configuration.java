/*
 * Stand-in for GrowingIO's analytics SDK (not served): the start-up settings, kept and not sent.
 */
package com.growingio.android.sdk.collection;

public class Configuration {
    public boolean useId;
    public boolean trackAllFragments;
    public String channel;

    public Configuration useID() {
        useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
