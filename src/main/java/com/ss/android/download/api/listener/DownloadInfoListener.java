/*
 * A DownloadEventListener that also receives updates to the underlying DownloadInfo.
 */
package com.ss.android.download.api.listener;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadInfoListener extends DownloadEventListener{
    void onDownloadInfoUpdate(DownloadInfo info);
}
