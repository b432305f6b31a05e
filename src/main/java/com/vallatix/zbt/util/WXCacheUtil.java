/*
 * Looks up key in Weex's default storage and hands the value to call synchronously, on the calling
 * thread.
 */
package com.vallatix.zbt.util;

import com.taobao.weex.WXEnvironment;
import com.taobao.weex.appfram.storage.DefaultWXStorage;

/**
 * 读取Weex页面存储(storage)中的数据
 */
public class WXCacheUtil {
    public interface CacheCall {
        void result(String s);
    }

    public static void getCache(String key, CacheCall call) {
        call.result(new DefaultWXStorage(WXEnvironment.getApplication()).getItem(key));
    }
}
