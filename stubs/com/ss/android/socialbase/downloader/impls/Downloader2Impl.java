// Stand-in for the socialbase downloader's configurable downloader (outside code): the default downloader, as the engine is not bundled.
package com.ss.android.socialbase.downloader.impls;

public class Downloader2Impl extends DefaultDownloader {
}
