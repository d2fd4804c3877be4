// Stand-in for the socialbase downloader's download service handler contract (outside code): the members the download proxy calls.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;

import com.ss.android.socialbase.downloader.model.DownloadTask;

public interface DownloadService {
    boolean isServiceAlive();

    boolean isServiceRunning();

    void setNotification(int downloadId, Notification notification);

    void setServiceForeground(boolean foreground);

    void startDownloadTask(DownloadTask task);

    void stopDownloadTask(DownloadTask task);
}
