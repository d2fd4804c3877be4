// Stand-in for the socialbase downloader's notification manager (outside code): keeps each task's notification item by id and posts its notification to the system.
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.SparseArray;

import com.ss.android.message.AppContextProvider;

public class DownloadNotificationManager {
    private static final DownloadNotificationManager INSTANCE = new DownloadNotificationManager();
    private final SparseArray<AbstractDownloadNotification> items = new SparseArray<>();

    public static DownloadNotificationManager getInstance() {
        return INSTANCE;
    }

    public synchronized AbstractDownloadNotification getNotificationItem(int id) {
        return items.get(id);
    }

    public synchronized void addNotification(AbstractDownloadNotification item) {
        if (item != null && item.getTaskId() != 0) {
            items.put(item.getTaskId(), item);
        }
    }

    /** Takes the task's notification down. */
    public void cancel(int id) {
        Context context = AppContextProvider.getContext();
        NotificationManager manager = context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /** Posts the task's notification; a finished (-3) or failed (-1) task's notification may be swiped away. */
    public void show(int id, int status, Notification notification) {
        Context context = AppContextProvider.getContext();
        if (context == null || notification == null) {
            return;
        }
        if (status == -3 || status == -1) {
            notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }
}
