// Stand-in for the push SDK's notification builder (outside code): shows a pushed message as a plain notification; tells whether a push targets the signed-in user.
package com.bytedance.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bytedance.push.ServiceContext;
import com.bytedance.push.interfaze.NotificationManager2;

import org.json.JSONObject;

public class NotificationManagerImpl implements NotificationManager2 {
    private final ServiceContext serviceContext;

    /** Whether the push targets the signed-in user. */
    public static boolean isCurrentUser(String secUid) {
        com.bytedance.push.interfaze.AccountService account = com.ss.android.ug.bus.ServiceBus.getService(com.bytedance.push.interfaze.AccountService.class);
        return account != null && secUid != null && secUid.equals(account.getUserId());
    }

    public NotificationManagerImpl(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    @Override
    public void showPush(JSONObject push, boolean needAck, String ackUrl) {
        showPush(push, needAck, ackUrl, false);
    }

    @Override
    public void showPush(JSONObject push, boolean needAck, String ackUrl, boolean isChainUpStream) {
        Context context = serviceContext != null ? serviceContext.context : null;
        if (context == null || push == null) {
            Log.i("PushSdk", "showPush without context: " + push);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, new NotificationApiImpl(null).checkAndGetValidChannelId(context, null))
                : new Notification.Builder(context);
        builder.setContentTitle(push.optString("title")).setContentText(push.optString("text"))
                .setSmallIcon(android.R.drawable.stat_notify_chat).setAutoCancel(true);
        manager.notify((int) push.optLong("id"), builder.build());
    }
}
