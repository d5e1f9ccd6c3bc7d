// Stand-in for Umeng push's UmengMessageHandler, which handles incoming push messages. A message
// delivered through dealWithNotificationMessage is shown as the notification that getNotification
// builds (by default a plain one: the app's icon and name), through NotificationManager. The custom
// message action does nothing.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static final String CHANNEL = "push";
    private static int nextId;

    public void dealWithNotificationMessage(Context context, UMessage message) {
        Notification notification = getNotification(context, message);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(++nextId, notification);
    }

    public Notification getNotification(Context context, UMessage message) {
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setAutoCancel(true)
                .build();
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
