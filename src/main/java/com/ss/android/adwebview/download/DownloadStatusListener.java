/*
 * Callbacks keyed by download URL for status changes, start and finish.
 */
package com.ss.android.adwebview.download;

public interface DownloadStatusListener {
    void onStatusChanged(String url, int status);
    void onDownloadStart(String url);
    void onDownloadFinish(String url);
}
