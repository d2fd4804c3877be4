package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Adds a DownloadInfo callback on top of IDownloadListener.
 */
public interface DownloadInfoListener extends IDownloadListener {
    void onDownloadInfo(DownloadInfo downloadInfo);
}
