// Stand-in for the socialbase downloader's default downloader (outside code): the download engine is not bundled, so nothing is queued, every lookup finds nothing and every change is dropped.
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadListenerHolder;
import com.ss.android.socialbase.downloader.depend.GlobalDownloadCallback;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.UriResolver;
import com.ss.android.socialbase.downloader.downloader.Downloader2;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.util.List;

public class DefaultDownloader implements Downloader2 {
    @Override
    public void addDownloadListener(int downloadId, int index, IDownloadListener listener, ListenerType listenerType, boolean flag) {
    }

    @Override
    public void addDownloadListenerWithOptions(int downloadId, int index, IDownloadListener listener, ListenerType listenerType, boolean flag, boolean sticky) {
    }

    @Override
    public void cancelDownloadTask(DownloadTask task) {
    }

    @Override
    public void clearAllDownloads() {
    }

    @Override
    public void deleteDownload(int downloadId) {
    }

    @Override
    public List<DownloadChunk> getDownloadChunks(int downloadId) {
        return null;
    }

    @Override
    public DownloadCallback getDownloadCallback(int downloadId) {
        return null;
    }

    @Override
    public int getDownloadErrorCode(int downloadId) {
        return 0;
    }

    @Override
    public DownloadInfo getDownloadInfo(int downloadId) {
        return null;
    }

    @Override
    public DownloadInfo getDownloadInfoByUrlAndPath(String url, String filePath) {
        return null;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByDirectory(String dir) {
        return null;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return null;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByPath(String filePath) {
        return null;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByTag(String tag) {
        return null;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        return null;
    }

    @Override
    public DownloadListenerHolder getDownloadListenerHolder(int downloadId) {
        return null;
    }

    @Override
    public int getDownloadStatus(int downloadId) {
        return 0;
    }

    @Override
    public long getDownloadTotalBytes(int downloadId) {
        return 0;
    }

    @Override
    public boolean hasActiveDownloads() {
        return false;
    }

    @Override
    public boolean isAllDownloadsPaused() {
        return false;
    }

    @Override
    public boolean isDownloadCompleted(int downloadId) {
        return false;
    }

    @Override
    public boolean isDownloadInProgress(int downloadId) {
        return false;
    }

    @Override
    public boolean isDownloadPaused(int downloadId) {
        return false;
    }

    @Override
    public boolean isDownloadSupportResume(int downloadId) {
        return false;
    }

    @Override
    public boolean isDownloadInfoValid(DownloadInfo info) {
        return false;
    }

    @Override
    public boolean isDownloadInfoRunnable(DownloadInfo info) {
        return false;
    }

    @Override
    public boolean isAnyDownloadRunning() {
        return false;
    }

    @Override
    public boolean isQueueEmpty() {
        return false;
    }

    @Override
    public void pauseAllDownloads() {
    }

    @Override
    public void pauseDownloadsByUrls(List<String> urls) {
    }

    @Override
    public void registerDownloadCallback(GlobalDownloadCallback callback) {
    }

    @Override
    public void removeDownload(int downloadId) {
    }

    @Override
    public void removeDownloadListener(int downloadId, int index, IDownloadListener listener, ListenerType listenerType, boolean flag) {
    }

    @Override
    public void removeDownloadsByUrls(List<String> urls) {
    }

    @Override
    public void restartDownload(int downloadId) {
    }

    @Override
    public void resumeAllDownloads() {
    }

    @Override
    public void resumeDownload(int downloadId) {
    }

    @Override
    public void saveDownloadChunk(DownloadChunk chunk) {
    }

    @Override
    public void saveDownloadChunks(int downloadId, List<DownloadChunk> chunks) {
    }

    @Override
    public void saveDownloadInfo(DownloadInfo info) {
    }

    @Override
    public void setDownloadCallback(int downloadId, DownloadCallback callback) {
    }

    @Override
    public void setDownloadEnabled(int downloadId, boolean enabled) {
    }

    @Override
    public void setDownloadFlags(int downloadId, boolean flagA, boolean flagB) {
    }

    @Override
    public void setDownloadNotification(int downloadId, Notification notification) {
    }

    @Override
    public void setDownloadPaused(int downloadId, boolean paused) {
    }

    @Override
    public void setDownloadTotalBytes(int downloadId, long totalBytes) {
    }

    @Override
    public void setNetworkFlags(boolean flagA, boolean flagB) {
    }

    @Override
    public void stopDownload(int downloadId) {
    }

    @Override
    public void submitDownloadTask(DownloadTask task) {
    }

    @Override
    public void updateDownloadChunks(int downloadId, List<DownloadChunk> chunks) {
    }

    @Override
    public void updateDownloadSegment(int downloadId, int startByte, int endByte, int segmentIndex) {
    }

    @Override
    public void updateDownloadSegmentBytes(int downloadId, int segmentIndex, int startByte, long endByte) {
    }

    @Override
    public void updateDownloadSegmentOffset(int downloadId, int segmentIndex, long offset) {
    }

    @Override
    public void updateDownloadStatus(int downloadId, int status) {
    }

    @Override
    public int getDownloadIdByUrlAndPath(String url, String filePath) {
        return 0;
    }

    @Override
    public boolean isDownloadFinished(int downloadId) {
        return false;
    }

    @Override
    public void retryDownload(int downloadId) {
    }

    @Override
    public List<DownloadInfo> getAllDownloadInfos() {
        return null;
    }

    @Override
    public UriResolver getUriResolver(int downloadId) {
        return null;
    }
}
