// Stand-in for Umeng push's UmengMessageHandler, which handles incoming push messages. The
// stand-in push service delivers no messages, so nothing calls it; its default actions do nothing,
// and getNotification answers null, which means the default notification.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
