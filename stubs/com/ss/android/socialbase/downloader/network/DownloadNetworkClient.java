// Stand-in for the socialbase downloader's network client contract (outside code): only handed around by the callers here.
package com.ss.android.socialbase.downloader.network;

public interface DownloadNetworkClient {
}
