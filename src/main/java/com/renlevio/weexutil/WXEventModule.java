/*
 * Weex module whose openURL runs on the UI thread and starts a WeexActivity with the url as intent
 * data, using the calling instance's context.
 */
package com.renlevio.weexutil;

import android.content.Intent;
import android.net.Uri;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * 页面跳转: 在新的 WeexActivity 中打开 url
 */
public class WXEventModule extends WXModule {
    @JSMethod(uiThread = true)
    public void openURL(String url) {
        Intent intent = new Intent(mWXSDKInstance.getContext(), WeexActivity.class);
        intent.setData(Uri.parse(url));
        mWXSDKInstance.getContext().startActivity(intent);
    }
}
