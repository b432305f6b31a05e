/*
 * Weex module that does an HTTP GET on its own thread and passes a result map to the JavaScript
 * callback exactly once, on success or on failure.
 */
package com.renlevio.weexutil;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

/**
 * 页面的网络请求: GET url, 结果 {"result":"success","data":body} 或 {"result":"failed"}
 */
public class WXNetModule extends WXModule {
    @JSMethod(uiThread = false)
    public void get(String url, JSCallback callback) {
        new Thread(() -> {
            HashMap<String, Object> map = new HashMap<>();
            try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the whole body a single token; an empty body has no token
                // and gives "".
                map.put("data", scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
                map.put("result", "success");
            } catch (IOException e) {
                map.put("result", "failed");
            }
            callback.invoke(map);
        }).start();
    }
}
