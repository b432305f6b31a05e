/*
 * Creates one WXSDKInstance per use and renders a Weex page into the given FrameLayout when the
 * render listener hands back the page's view. After that it forwards global events, activity
 * results and destroy to the same instance. The owner ends the instance by calling destroy.
 */
package com.renlevio.weexutil;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.renlevio.util.utils.LogUtil;
import com.renlevio.util.utils.SharedPreferenceUtil;
import com.taobao.weex.WXSDKInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 把一个Weex页面渲染进 viewGroup
 */
public class WeexUtil {
    private final WXSDKInstance mWXSDKInstance;

    /**
     * 按完整的页面地址打开
     */
    public WeexUtil(String url, FrameLayout viewGroup, Activity activity) {
        this(url, url, null, viewGroup, activity);
    }

    /**
     * 按页面名打开: prefix_weex_url + 页面名 + ".js", 没有前缀时读 assets/js 下的页面
     */
    public WeexUtil(String pageName, Map<String, Object> options, FrameLayout viewGroup, Activity activity) {
        this(pageName, getPrefix() + pageName + ".js", options, viewGroup, activity);
    }

    private WeexUtil(String pageName, String url, Map<String, Object> options, FrameLayout viewGroup, Activity activity) {
        mWXSDKInstance = new WXSDKInstance(activity);
        mWXSDKInstance.registerRenderListener((instance, view) -> viewGroup.addView(view));
        mWXSDKInstance.renderByUrl(pageName, url, options);
    }

    private static String getPrefix() {
        String prefix = (String) SharedPreferenceUtil.get("prefix_weex_url", "");
        // An empty or missing "prefix_weex_url" falls back to the bundled assets folder.
        return TextUtils.isEmpty(prefix) ? "file://assets/js/" : prefix;
    }

    public void fireGlobalEvent(String eventName, String data, boolean showLog) {
        Map<String, Object> params = new HashMap<>();
        // Pages receive the string under the key "data".
        params.put("data", data);
        if (showLog) {
            LogUtil.e("fireGlobalEvent:" + eventName + " " + data);
        }
        mWXSDKInstance.fireGlobalEventCallback(eventName, params);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mWXSDKInstance.onActivityResult(requestCode, resultCode, data);
    }

    public void destroy() {
        mWXSDKInstance.onActivityDestroy();
    }
}
