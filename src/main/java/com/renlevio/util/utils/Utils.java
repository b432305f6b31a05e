/*
 * Parses a JSON object string into a map with fastjson.
 */
package com.renlevio.util.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class Utils {
    public static Map<String, Object> jsonToMap(String json) {
        return JSON.parseObject(json);
    }
}
