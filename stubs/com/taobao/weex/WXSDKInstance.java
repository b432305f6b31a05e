/*
 * Stand-in for the Weex SDK's page instance. The renderer and its JS engine are not served here: a page
 * "renders" into a plain empty view (tagged with this instance), global events are logged, and the
 * page's modules and components are made from the classes registered with WXSDKEngine.
 */
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKInstance {
    private final Context mContext;
    private final Map<String, WXModule> mModules = new HashMap<>();
    private IWXRenderListener mRenderListener;
    private String mBundleUrl;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public IWXImgLoaderAdapter getImgLoaderAdapter() {
        return WXSDKEngine.config.imgAdapter;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    /**
     * Weex downloads and runs the bundle before reporting a view; here the listener gets an empty
     * FrameLayout at once and nothing is rendered.
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options) {
        mBundleUrl = url;
        Log.i("WXSDKInstance", "render " + pageName + " from " + url + " with " + options);
        FrameLayout root = new FrameLayout(mContext);
        root.setTag(this);
        mRenderListener.onViewCreated(this, root);
    }

    /**
     * Only logs the event; Weex delivers it to the page's JS.
     */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        Log.i("WXSDKInstance", "globalEvent " + eventName + " " + params + " -> " + mBundleUrl);
    }

    public WXModule getModule(String name) throws ReflectiveOperationException {
        WXModule module = mModules.get(name);
        if (module == null) {
            module = WXSDKEngine.modules.get(name).newInstance();
            module.mWXSDKInstance = this;
            mModules.put(name, module);
        }
        return module;
    }

    public WXComponent createComponent(String type) throws ReflectiveOperationException {
        WXComponent component = WXSDKEngine.components.get(type).getConstructor(WXSDKInstance.class).newInstance(this);
        component.createView();
        return component;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : mModules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onActivityDestroy() {
        mModules.clear();
        mRenderListener = null;
    }
}
