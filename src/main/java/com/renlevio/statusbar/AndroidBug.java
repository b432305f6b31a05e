/*
 * Keeps a full-screen activity's content above the soft keyboard. It listens for global layout
 * passes on the first child of the content frame and sets that child's height to the visible
 * window height while the keyboard is up, then back to MATCH_PARENT when it goes. Each change of
 * keyboard state is reported to the given BaseActivity through call.
 */
package com.renlevio.statusbar;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renlevio.base.BaseActivity;

/**
 * 全屏/沉浸式状态栏下 adjustResize 失效的处理: 软键盘弹出时把内容高度改为可见高度,
 * 并把软键盘是否显示报给 call(Object)
 */
public class AndroidBug {
    private final View mChildOfContent;
    private final ViewGroup.LayoutParams layoutParams;
    private final BaseActivity callback;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity, BaseActivity callback) {
        new AndroidBug(activity, callback);
    }

    private AndroidBug(Activity activity, BaseActivity callback) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        layoutParams = mChildOfContent.getLayoutParams();
        this.callback = callback;
        // The layout listener keeps this instance reachable through the view tree, so
        // assistActivity does not need to hold a reference to it.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // usableHeightPrevious starts at 0, so the first layout pass always runs this block.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            // The keyboard counts as shown when it covers more than a quarter of the root height:
            // root 2000 and visible 1200 give 800 > 500, so it is shown.
            boolean keyboardShown = usableHeightSansKeyboard - usableHeightNow > usableHeightSansKeyboard / 4;
            layoutParams.height = keyboardShown ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
            callback.call(keyboardShown);
        }
    }
}
