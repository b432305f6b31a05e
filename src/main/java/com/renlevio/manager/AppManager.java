/*
 * Process-wide singleton that keeps created activities on a stack, newest last. BaseActivity
 * pushes itself in onCreate and removes itself in onDestroy, and finishAllActivity closes the
 * activities from newest to oldest.
 */
package com.renlevio.manager;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<AppCompatActivity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(AppCompatActivity activity) {
        activityStack.add(activity);
    }

    public AppCompatActivity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public AppCompatActivity getCurrentActivity() {
        return currentActivity();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before finish() so the later onDestroy call back in here
            // does no harm: remove finds nothing and isFinishing() is already true.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }
}
