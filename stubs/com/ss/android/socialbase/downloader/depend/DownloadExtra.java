// Stand-in for the socialbase downloader's per-download extra (outside code): the download callback a task carries; no member is called.
package com.ss.android.socialbase.downloader.depend;

public interface DownloadExtra extends DownloadCallback {
}
