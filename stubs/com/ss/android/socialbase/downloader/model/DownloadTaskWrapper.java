// Stand-in for the socialbase downloader's parcelable task wrapper (outside code): carries a download task across the service binder.
package com.ss.android.socialbase.downloader.model;

public class DownloadTaskWrapper {
    private DownloadTask downloadTask;

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }
}
