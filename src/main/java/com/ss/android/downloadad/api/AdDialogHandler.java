/*
 * Contract for a download dialog UI. showDialog builds a Dialog from a message, a DownloadConfig
 * and an event listener. The other four methods each act on one download, picked by its long id.
 */
package com.ss.android.downloadad.api;

import android.app.Dialog;
import android.content.Context;

import com.ss.android.download.api.listener.DownloadConfig;
import com.ss.android.download.api.listener.DownloadEventListener;

public interface AdDialogHandler {
    Dialog showDialog(Context context, String message, boolean isShowButton,
                      DownloadConfig model, DownloadEventListener event,
                      int type);

    void cancelDownload(long downloadId);

    boolean updateStatus(long downloadId, int status);

    boolean handleClick(Context context, long downloadId, String logExtra,
                        DownloadEventListener event, int style);

    boolean isDownloading(long downloadId);
}
