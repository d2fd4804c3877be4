// Stand-in for the video engine downloader's listener (outside code).
package com.ss.ttvideoengine.download;

import com.ss.ttvideoengine.utils.Error;

import java.util.List;

public interface IDownloaderListener {
    void downloaderDidComplete(Downloader downloader, DownloadTask task, Error error);

    void downloaderWriteData(Downloader downloader, DownloadTask task, long bytesWritten, long timeMS);

    void downloaderDidResume(Downloader downloader, DownloadTask task, long fileOffset, long expectedTotalBytes);

    void downloaderDidLoadAllTask(Downloader downloader, List<DownloadTask> allTasks, Error error);

    void downloaderStateChanged(Downloader downloader, DownloadTask task, int state);
}
