/*
 * Builds a title-less dialog docked to the bottom of the screen, as wide as the screen and as tall
 * as its content.
 */
package com.vallatix.zbt.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class DialogUtil {
    /**
     * 底部弹出、宽度铺满的对话框
     */
    public static Dialog getDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        // The window feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
