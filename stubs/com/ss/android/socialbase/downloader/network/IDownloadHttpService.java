// Stand-in for the socialbase downloader's HTTP service contract (outside code): only handed around by the callers here.
package com.ss.android.socialbase.downloader.network;

public interface IDownloadHttpService {
}
