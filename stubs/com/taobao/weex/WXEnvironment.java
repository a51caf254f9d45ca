/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). The engine's environment: the application and the remote debug settings.
 */
package com.taobao.weex;

import android.app.Application;

public class WXEnvironment {
    static Application sApplication;
    public static String sRemoteDebugProxyUrl = "";
    public static boolean sDebugServerConnectable;
    public static boolean sRemoteDebugMode;

    public static Application getApplication() {
        return sApplication;
    }
}
