/*
 * Screen measurements: the status bar height from the platform's "status_bar_height" dimension,
 * which is 0 when that resource is missing, and the display width in pixels.
 */
package com.renlevio.viewutils.imageutil;

import android.content.Context;

public class ScreenUtils {
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
