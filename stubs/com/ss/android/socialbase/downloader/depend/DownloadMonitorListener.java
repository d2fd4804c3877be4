// Stand-in for the socialbase downloader's monitor listener (outside code): a global download callback told of each download event.
package com.ss.android.socialbase.downloader.depend;

public interface DownloadMonitorListener extends GlobalDownloadCallback {
    void onNotify(int event, int downloadId);
}
