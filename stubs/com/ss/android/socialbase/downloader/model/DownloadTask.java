// Stand-in for the socialbase downloader's DownloadTask (outside code): no member is called.
package com.ss.android.socialbase.downloader.model;

public class DownloadTask {
}
