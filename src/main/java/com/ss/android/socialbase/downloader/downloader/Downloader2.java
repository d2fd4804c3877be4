/*
 * Declares the full control surface of a download engine, mostly keyed by an int download id. It
 * covers listener registration and lifecycle commands (submit, pause, resume, restart, retry,
 * stop, cancel, remove). It also covers status and progress queries, lookups of records by url,
 * path, directory, name or tag, and saving of records and their chunks. The interface holds no
 * state of its own; one implementation is produced by the factory's createDownloader method.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadListenerHolder;
import com.ss.android.socialbase.downloader.depend.GlobalDownloadCallback;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.UriResolver;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.util.List;

public interface Downloader2 {

    /**
     * Attaches a listener to one download under the given listener type; nothing at this level
     * fixes what index and flag mean, so their effect depends on the implementation.
     */
    void addDownloadListener(int downloadId, int index, IDownloadListener listener, ListenerType listenerType, boolean flag);

    /**
     * Same parameters as addDownloadListener with one extra sticky switch at the end.
     */
    void addDownloadListenerWithOptions(int downloadId, int index, IDownloadListener listener, ListenerType listenerType, boolean flag, boolean sticky);

    void cancelDownloadTask(DownloadTask task);

    void clearAllDownloads();

    void deleteDownload(int downloadId);

    List<DownloadChunk> getDownloadChunks(int downloadId);

    DownloadCallback getDownloadCallback(int downloadId);

    int getDownloadErrorCode(int downloadId);

    DownloadInfo getDownloadInfo(int downloadId);

    /**
     * Matches on the url and file path pair together; getDownloadIdByUrlAndPath takes the same
     * pair but yields the int id instead of the record.
     */
    DownloadInfo getDownloadInfoByUrlAndPath(String url, String filePath);

    List<DownloadInfo> getDownloadInfosByDirectory(String dir);

    List<DownloadInfo> getDownloadInfosByName(String name);

    List<DownloadInfo> getDownloadInfosByPath(String filePath);

    List<DownloadInfo> getDownloadInfosByTag(String tag);

    List<DownloadInfo> getDownloadInfosByUrl(String url);

    DownloadListenerHolder getDownloadListenerHolder(int downloadId);

    int getDownloadStatus(int downloadId);

    long getDownloadTotalBytes(int downloadId);

    boolean hasActiveDownloads();

    boolean isAllDownloadsPaused();

    boolean isDownloadCompleted(int downloadId);

    boolean isDownloadInProgress(int downloadId);

    boolean isDownloadPaused(int downloadId);

    boolean isDownloadSupportResume(int downloadId);

    /**
     * This check and the runnable check below take a DownloadInfo rather than an id, so they can
     * be asked about a record the caller already holds without an id lookup.
     */
    boolean isDownloadInfoValid(DownloadInfo info);

    boolean isDownloadInfoRunnable(DownloadInfo info);

    boolean isAnyDownloadRunning();

    boolean isQueueEmpty();

    void pauseAllDownloads();

    void pauseDownloadsByUrls(List<String> urls);

    void registerDownloadCallback(GlobalDownloadCallback callback);

    void removeDownload(int downloadId);

    void removeDownloadListener(int downloadId, int index, IDownloadListener listener, ListenerType listenerType, boolean flag);

    void removeDownloadsByUrls(List<String> urls);

    void restartDownload(int downloadId);

    void resumeAllDownloads();

    void resumeDownload(int downloadId);

    void saveDownloadChunk(DownloadChunk chunk);

    void saveDownloadChunks(int downloadId, List<DownloadChunk> chunks);

    void saveDownloadInfo(DownloadInfo info);

    void setDownloadCallback(int downloadId, DownloadCallback callback);

    void setDownloadEnabled(int downloadId, boolean enabled);

    void setDownloadFlags(int downloadId, boolean flagA, boolean flagB);

    void setDownloadNotification(int downloadId, Notification notification);

    void setDownloadPaused(int downloadId, boolean paused);

    void setDownloadTotalBytes(int downloadId, long totalBytes);

    void setNetworkFlags(boolean flagA, boolean flagB);

    void stopDownload(int downloadId);

    void submitDownloadTask(DownloadTask task);

    void updateDownloadChunks(int downloadId, List<DownloadChunk> chunks);

    /**
     * The three segment updates place segmentIndex differently: here it comes last, after
     * startByte and endByte, while the next two put it second. Because these are all int, swapped
     * arguments still compile, so check the order against the declaration.
     */
    void updateDownloadSegment(int downloadId, int startByte, int endByte, int segmentIndex);

    void updateDownloadSegmentBytes(int downloadId, int segmentIndex, int startByte, long endByte);

    /**
     * Unlike the two updates above, this one takes only a single long offset for the segment, not
     * a start and end pair.
     */
    void updateDownloadSegmentOffset(int downloadId, int segmentIndex, long offset);

    void updateDownloadStatus(int downloadId, int status);

    int getDownloadIdByUrlAndPath(String url, String filePath);

    boolean isDownloadFinished(int downloadId);

    void retryDownload(int downloadId);

    List<DownloadInfo> getAllDownloadInfos();

    UriResolver getUriResolver(int downloadId);

}
