package com.ralsario.enterprise;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part (Robolectric, a JVM): it has no native library directory, so before the app
 * starts, SoLoader (which Fresco's start prepares) is told that there is no native library to load.
 */
public class HostHasNoNativeLibraries implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
