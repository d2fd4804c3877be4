// Stand-in for the app-downloader status monitor (outside code): told of each download status change, with the error when there is one.
package com.ss.android.socialbase.appdownloader.c;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface h {
    void a(DownloadInfo info, BaseException e, int newStatus);
}
