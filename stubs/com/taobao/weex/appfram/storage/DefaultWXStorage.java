/* Stand-in for the Weex SDK's page storage (what a page keeps with its storage module), on SharedPreferences. */
package com.taobao.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultWXStorage {
    private final SharedPreferences mPreferences;

    public DefaultWXStorage(Context context) {
        mPreferences = context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE);
    }

    public String getItem(String key) {
        return mPreferences.getString(key, null);
    }

    public void setItem(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
