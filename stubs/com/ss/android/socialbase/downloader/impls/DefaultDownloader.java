// Stand-in for the socialbase downloader's shared default downloader (outside code): the download proxy over the shared service.
package com.ss.android.socialbase.downloader.impls;

public class DefaultDownloader extends DownloadManagerProxy {
}
