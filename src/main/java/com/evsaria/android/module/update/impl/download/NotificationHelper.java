/*
 * Builds a notification with a 0 to 100 progress bar from a NotificationCompat.Builder supplied by
 * the caller. buildOngoingNotification sets the small icon, ticker, timestamp, ongoing flag and
 * tap intent, then hands off to buildProgressNotification. buildProgressNotification adds title,
 * info and progress through the builder on API 14 and later, or through a RemoteViews content view
 * on older releases. Both methods change the builder they receive, so its settings carry into
 * later calls that reuse it.
 */
package com.evsaria.android.module.update.impl.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NotificationHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static Notification buildOngoingNotification(Context context,
                                                 NotificationCompat.Builder builder,
                                                 int icon,
                                                 Bitmap largeIcon,
                                                 String tickerText,
                                                 String title,
                                                 String info,
                                                 int percent,
                                                 PendingIntent intent) {
        // When PatchProxy reports isSupported, its result is returned and the builder is left
        // untouched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, builder, icon, largeIcon, tickerText, title, info, percent, intent}, null, patchRedirect, true, 79550);
        if (proxy.isSupported) {
            return (Notification) proxy.result;
        }
        // setWhen uses the current time, so each rebuild moves the timestamp forward.
        builder.setSmallIcon(icon)
                .setTicker(tickerText)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setContentIntent(intent);

        return buildProgressNotification(context, builder, title, info, percent);
    }

    public static Notification buildProgressNotification(Context context,
                                                  NotificationCompat.Builder builder,
                                                  String title,
                                                  String info,
                                                  int percent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, builder, title, info, percent}, null, patchRedirect, true, 79549);
        if (proxy.isSupported) {
            return (Notification) proxy.result;
        }
        // percent is read against a maximum of 100, so 37 shows the bar a little over a third
        // full; false keeps the bar determinate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            builder.setContentTitle(title)
                    .setContentInfo(info)
                    .setProgress(100, percent, false);
        }
        // The notification is built before the older-release branch because that branch replaces
        // contentView on the finished object rather than on the builder.
        Notification n = builder.build();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // custom layout with progress bar, info and title views
            RemoteViews rv = new RemoteViews(context.getPackageName(), 2131494026);
            rv.setProgressBar(2131297939, 100, percent, false);
            rv.setTextViewText(2131297947, info);
            rv.setTextViewText(2131299004, title);
            n.contentView = rv;
        }

        return n;
    }
}
