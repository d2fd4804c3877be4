// Stand-in for the push SDK's notification API (outside code): channels through the platform NotificationManager.
package com.bytedance.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.push.interfaze.NotificationApi;
import com.bytedance.push.interfaze.PushService2;

public class NotificationApiImpl implements NotificationApi {
    static final String DEFAULT_CHANNEL = "push";

    public NotificationApiImpl(PushService2 service) {
    }

    @Override
    public String checkAndGetValidChannelId(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < 26 || context == null) {
            return channelId;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!TextUtils.isEmpty(channelId) && manager != null && manager.getNotificationChannel(channelId) != null) {
            return channelId;
        }
        createDefaultChannel(context);
        return DEFAULT_CHANNEL;
    }

    @Override
    public void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT < 26 || context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
