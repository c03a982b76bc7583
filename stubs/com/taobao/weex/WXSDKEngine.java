// Stand-in for the Weex SDK (not served). No JS engine runs here: keeps the config and the registered modules and components.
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
    private static volatile boolean initialized;

    public static void initialize(Application application, InitConfig config) {
        WXSDKManager.getInstance().setInitConfig(application, config);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        modules.put(moduleName, moduleClass);
        return true;
    }

    public static synchronized boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        if (type == null || clazz == null) {
            throw new WXException("component type and class are required");
        }
        components.put(type, clazz);
        return true;
    }

    public static synchronized Class<? extends WXModule> getModule(String moduleName) {
        return modules.get(moduleName);
    }

    public static synchronized Class<? extends WXComponent> getComponent(String type) {
        return components.get(type);
    }
}
