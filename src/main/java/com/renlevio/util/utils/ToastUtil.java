/*
 * Shows a short toast with the application context from WexInit.
 */
package com.renlevio.util.utils;

import android.widget.Toast;

import com.renlevio.weexutil.WexInit;

public class ToastUtil {
    public static void showMessage(String msg) {
        Toast.makeText(WexInit.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
