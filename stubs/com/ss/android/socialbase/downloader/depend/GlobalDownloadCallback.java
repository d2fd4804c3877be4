// Stand-in for the socialbase downloader's GlobalDownloadCallback contract (outside code): no member is called.
package com.ss.android.socialbase.downloader.depend;

public interface GlobalDownloadCallback {
}
