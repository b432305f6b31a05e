/*
 * Application entry point. It initialises WexInit with the application first, then registers four
 * native modules under the names pages use to reach them: custom, jpush, pickPhoto and shareSDK.
 */
package com.vallatix.zbt;

import android.app.Application;

import com.renlevio.weexutil.WexInit;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.vallatix.zbt.module.WXCustomModule;
import com.vallatix.zbt.module.WXJPushModule;
import com.vallatix.zbt.module.WXPickPhotoModule;
import com.vallatix.zbt.module.WXShareSDKModule;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        WexInit.init(this);
        try {
            WXSDKEngine.registerModule("custom", WXCustomModule.class);
            WXSDKEngine.registerModule("jpush", WXJPushModule.class);
            WXSDKEngine.registerModule("pickPhoto", WXPickPhotoModule.class);
            WXSDKEngine.registerModule("shareSDK", WXShareSDKModule.class);
        } catch (WXException e) {
            // A failure is only printed, and any registration after the failing one is skipped.
            e.printStackTrace();
        }
    }
}
