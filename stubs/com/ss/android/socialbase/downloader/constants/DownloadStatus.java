// Stand-in for the socialbase downloader's status codes (outside code): -1 failed, -3 finished, -4 cancelled; the rest (waiting, prepared, running, retrying, paused, intercepted) are not yet done.
package com.ss.android.socialbase.downloader.constants;

public class DownloadStatus {
    public static boolean isFailedStatus(int status) {
        return status == -1;
    }

    public static boolean isUnCompletedStatus(int status) {
        return status != -3 && status != -1 && status != -4;
    }
}
