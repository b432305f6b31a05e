/*
 * Weex module that ties the JPush alias to the signed-in user. setAlias reads the cached "user"
 * JSON through WXCacheUtil's callback, parses it with Gson into a UserBean, and sets the alias to
 * that user's id; it deletes the alias when parsing yields null or throws.
 */
package com.vallatix.zbt.module;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.vallatix.zbt.bean.UserBean;
import com.vallatix.zbt.util.WXCacheUtil;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class WXJPushModule extends WXModule {

    @JavascriptInterface
    @JSMethod(uiThread = true)
    public void setAlias() {
        WXCacheUtil.getCache("user", new WXCacheUtil.CacheCall() {
            @Override
            public void result(String s) {
                try {
                    // A null or empty cache value skips both branches, so the current alias stays
                    // as it is.
                    if (!TextUtils.isEmpty(s)) {
                        UserBean userBean = new Gson().fromJson(s, UserBean.class);
                        if (userBean != null) {
                            // Sequence number 1 is passed for both setAlias and deleteAlias.
                            JPushInterface.setAlias(WXEnvironment.getApplication(), 1, userBean.getUserId());
                        } else {
                            JPushInterface.deleteAlias(WXEnvironment.getApplication(), 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON lands here, and the alias is removed, just as when Gson
                    // returns null.
                    JPushInterface.deleteAlias(WXEnvironment.getApplication(), 1);
                }
            }
        });
    }

}
