// Stand-in for the socialbase downloader's task store contract (outside code): download records, their chunks and segments, and the status moves the engine asks of the store.
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.segment.DownloadSegment;

import java.util.List;
import java.util.Map;

public interface DownloadDataStore {
    DownloadInfo getInfoMarkedDownloading(int downloadId);

    DownloadInfo getDownloadInfo(int downloadId);

    List<DownloadInfo> getDownloadInfosByUrl(String url);

    List<DownloadInfo> getFailedInfosByMimeType(String mimeType);

    List<DownloadInfo> getCompletedInfosByMimeType(String mimeType);

    List<DownloadInfo> getUncompletedInfosByMimeType(String mimeType);

    List<DownloadInfo> getAllDownloadInfos();

    List<DownloadChunk> getChunkList(int downloadId);

    void removeChunkList(int downloadId);

    void addChunk(DownloadChunk chunk);

    void updateChunkOffset(int downloadId, int chunkIndex, long currentOffset);

    void updateSubChunkOffset(int downloadId, int subChunkIndex, int chunkIndex, long currentOffset);

    DownloadInfo updateChunkCount(int downloadId, int chunkCount);

    boolean putDownloadInfo(DownloadInfo downloadInfo);

    boolean removeDownloadInfo(int downloadId);

    boolean removeAllByTaskId(int downloadId);

    void clearAll();

    DownloadInfo markPrepared(int downloadId, long totalBytes, String etag, String filename);

    DownloadInfo updateBytesDownloading(int downloadId, long curBytes);

    DownloadInfo markRetryWithBytes(int downloadId, long curBytes);

    DownloadInfo markCompleted(int downloadId);

    void onChunkUpdated(DownloadChunk chunk);

    void onChunksUpdated(int downloadId, List<DownloadChunk> chunks);

    void onChunkRangeChanged(int downloadId, int chunkIndex, int oldValue, int newValue);

    DownloadInfo markWaiting(int downloadId);

    DownloadInfo markIntercepted(int downloadId);

    void saveDownloadInfoQuietly(DownloadInfo info);

    DownloadInfo markCompleteWithBytes(int downloadId, long curBytes);

    DownloadInfo markPausedWithBytes(int downloadId, long curBytes);

    void replaceChunkList(int downloadId, List<DownloadChunk> chunks);

    boolean isChunkedSupported();

    boolean isSegmentSupported();

    List<DownloadSegment> getSegments(int downloadId);

    Map<Long, DownloadSegment> getSegmentMap(int downloadId);

    boolean putSegmentMap(int downloadId, Map<Long, DownloadSegment> segmentMap);

    void removeSegmentMap(int downloadId);

    default List<DownloadInfo> getInfosByName(String name) {
        List<DownloadInfo> infos = new java.util.ArrayList<>();
        for (DownloadInfo info : getAllDownloadInfos()) {
            if (name != null && name.equals(info.getName())) infos.add(info);
        }
        return infos;
    }

    default List<DownloadInfo> getInfosByPath(String path) {
        List<DownloadInfo> infos = new java.util.ArrayList<>();
        for (DownloadInfo info : getAllDownloadInfos()) {
            if (path != null && path.equals(info.getSavePath())) infos.add(info);
        }
        return infos;
    }

    default List<DownloadInfo> getInfosByTarget(String target) {
        List<DownloadInfo> infos = new java.util.ArrayList<>();
        for (DownloadInfo info : getAllDownloadInfos()) {
            if (target != null && target.equals(info.getTargetFilePath())) infos.add(info);
        }
        return infos;
    }

    default boolean hasChunks(int downloadId) {
        List<DownloadChunk> chunks = getChunkList(downloadId);
        return chunks != null && !chunks.isEmpty();
    }

    /** The download engine is not bundled, so no task runs. */
    default boolean hasRunningTask() {
        return false;
    }

    default void saveChunks(int downloadId, List<DownloadChunk> chunks) {
        replaceChunkList(downloadId, chunks);
    }

    default void setChunkRange(int downloadId, int chunkIndex, int hostChunkIndex, int value) {
        onChunkRangeChanged(downloadId, chunkIndex, hostChunkIndex, value);
    }
}
