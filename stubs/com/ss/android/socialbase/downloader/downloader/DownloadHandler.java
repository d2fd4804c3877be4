// Stand-in for the socialbase downloader's download handler contract (outside code): no member is called.
package com.ss.android.socialbase.downloader.downloader;

public interface DownloadHandler {
}
