/* Stand-in for the Weex SDK's WXEnvironment: the Application given to WXSDKEngine.initialize. */
package com.taobao.weex;

import android.app.Application;

public class WXEnvironment {
    static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }
}
