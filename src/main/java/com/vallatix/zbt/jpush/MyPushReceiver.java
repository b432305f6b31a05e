/*
 * Receives JPush message callbacks and, when the user opens a notification, runs the base handling
 * and then clears every notification JPush is showing.
 */
package com.vallatix.zbt.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyPushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // Runs after the base handling, so the opened notification is processed before the tray is
        // cleared.
        JPushInterface.clearAllNotifications(context);
    }
}
