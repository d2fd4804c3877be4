// Stand-in for the socialbase downloader's DownloadTask (outside code): a task with its record and monitor hook (none here).
package com.ss.android.socialbase.downloader.model;

public class DownloadTask {
    private DownloadInfo downloadInfo;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public Object getMonitorDepend() {
        return null;
    }
}
