/*
 * Reads and writes the app's default SharedPreferences through the context held by WexInit.
 */
package com.renlevio.util.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renlevio.weexutil.WexInit;

/**
 * 按默认值的类型读取, 按值的类型保存
 */
public class SharedPreferenceUtil {

    private static SharedPreferences getSp() {
        return PreferenceManager.getDefaultSharedPreferences(WexInit.getContext());
    }

    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return getSp().getInt(key, (Integer) defaultObject);
        }
        // Any default that is not an Integer is cast to String, so it must be a String or null.
        return getSp().getString(key, (String) defaultObject);
    }

    public static void put(String key, Object object) {
        if (object instanceof Integer) {
            getSp().edit().putInt(key, (Integer) object).apply();
        } else {
            // Other types are stored as text: Boolean true becomes "true" and null becomes "null".
            getSp().edit().putString(key, String.valueOf(object)).apply();
        }
    }
}
