/*
 * Stand-in for the Weex SDK (not served; a renderer and JS engine that cannot run here). The engine keeps the registered modules and components by name, as a page's script would
 * look them up; no script runs.
 */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> components = new HashMap<>();
    private static boolean initialized;

    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        WXSDKManager.getInstance().setInitConfig(config);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean registerModule(String name, Class<? extends WXModule> module) throws WXException {
        if (name == null || module == null) {
            throw new WXException("module name or class is null");
        }
        modules.put(name, module);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> component) throws WXException {
        if (type == null || component == null) {
            throw new WXException("component type or class is null");
        }
        components.put(type, component);
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String name) {
        return modules.get(name);
    }

    public static Class<? extends WXComponent> getComponentClass(String type) {
        return components.get(type);
    }

    /** Reloads the pages' scripts: nothing is cached here, so the next render reads them anew. */
    public static void reload() {
    }

    public static void restartBridge(boolean remoteDebug) {
        WXEnvironment.sRemoteDebugMode = remoteDebug;
    }
}
