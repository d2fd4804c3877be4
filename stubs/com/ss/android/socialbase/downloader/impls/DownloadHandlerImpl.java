// Stand-in for the socialbase downloader's download handler (outside code): the download engine is not bundled, so it holds nothing.
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.DownloadHandler;

public class DownloadHandlerImpl implements DownloadHandler {
}
