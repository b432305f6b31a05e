/*
 * Holds the Application and sets up Weex at startup. init stores it, initialises the engine with a
 * custom image adapter, registers the "event" and "net" modules, the "renleVioInput" component and
 * BindingX. getContext throws until init has run. A WXException is only printed, so init still
 * returns normally with the Application stored.
 */
package com.renlevio.weexutil;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.renlevio.components.RenlevioInput;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

public class WexInit {
    private static Application application;

    public static void init(Application application) {

        // Stored first because initWXE passes this static field to WXSDKEngine.initialize.
        WexInit.application = application;
        try {
            initWXE();
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        if (application == null) {
            throw new RuntimeException(" used weexutilLibs need init");
        }
        return application;
    }

    /**
     * 初始化Weex
     *
     * @throws WXException
     */
    private static void initWXE() throws WXException {
        InitConfig config = new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build();
        WXSDKEngine.initialize(application, config);
        // 注册自定义Weex事件模块
        WXSDKEngine.registerModule("event", WXEventModule.class);
        // 注册自定义WeexNet模块
        WXSDKEngine.registerModule("net", WXNetModule.class);
        //自定义组件
        WXSDKEngine.registerComponent("renleVioInput", RenlevioInput.class);
        // 注册动画插件
        initBindingX();
    }

    private static void initBindingX() throws WXException {
        BindingX.register();
    }
}
