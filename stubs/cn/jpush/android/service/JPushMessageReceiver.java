/* Stand-in for JPush's message receiver: an opened notification's broadcast reaches onNotifyMessageOpened. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Passes an empty message; JPush's receiver fills it from the notification.
            onNotifyMessageOpened(context, new NotificationMessage());
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
