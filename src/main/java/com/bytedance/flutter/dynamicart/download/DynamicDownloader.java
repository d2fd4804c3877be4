/*
 * Swappable download backend: startDownload runs a request and reports to its callback;
 * downloadToCache fetches a versioned archive.
 */
package com.bytedance.flutter.dynamicart.download;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;

public interface DynamicDownloader {

    void downloadToCache(String url, String packageName, int versionCode, AbsDownloadListener listener);

    void startDownload(DownloadRequest request);
}
