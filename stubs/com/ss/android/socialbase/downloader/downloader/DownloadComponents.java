// Stand-in for the socialbase downloader's component registry (outside code): the factory contract that makes the handler, the downloader and the data loader.
package com.ss.android.socialbase.downloader.downloader;

public class DownloadComponents {
    public interface Factory {
        DownloadHandler createDownloadHandler();

        Downloader2 createDownloader();

        DownloadDataLoader createDownloadDataLoader(Config config);
    }
}
