// Stand-in for the socialbase downloader's monitor reporter (outside code): a download error goes to the log.
package com.ss.android.socialbase.downloader.monitor;

import android.util.Log;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadMonitorHelper {
    public static void reportError(Object monitorDepend, DownloadInfo info, BaseException e, int status) {
        Log.w("DownloadMonitor", "download " + (info == null ? 0 : info.getId()) + " status " + status + ": " + e.getMessage());
    }
}
