/* Stand-in for the Weex SDK's engine (a renderer, not served here): keeps the registered names and classes. */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    static final Map<String, Class<? extends WXComponent>> components = new HashMap<>();
    static InitConfig config;

    /**
     * Only records the application and config; Weex's initialize also starts its JS framework.
     */
    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        WXSDKEngine.config = config;
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        modules.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        components.put(type, componentClass);
        return true;
    }
}
