// Stand-in for the socialbase downloader's DownloadListenerHolder (outside code): no member is called.
package com.ss.android.socialbase.downloader.depend;

public class DownloadListenerHolder {
}
