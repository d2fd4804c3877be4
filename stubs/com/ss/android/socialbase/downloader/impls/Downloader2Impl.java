// Stand-in for the socialbase downloader's configurable downloader (outside code): the download proxy over the independent service.
package com.ss.android.socialbase.downloader.impls;

public class Downloader2Impl extends DownloadManagerProxy {
    public Downloader2Impl() {
        super(true);
    }
}
