/*
 * Keeps download records in memory, keyed by integer download id, across three SparseArrays: one
 * DownloadInfo per id, a list of chunks per id and a segment map per id. The query methods scan
 * the info array and build new result lists. The mark and update methods fetch the info through
 * getDownloadInfo, change its status, byte count or flags on that same object, and return it, or
 * null when the id is unknown. Every access to the arrays goes through a method synchronized on
 * the store instance, except the two getters at the top. The chunk callbacks are empty and both
 * support flags report false.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.DownloadDataStore;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.segment.DownloadSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基于 SparseArray 的内存下载数据存储
 */
public class InMemoryDownloadStore implements DownloadDataStore {
    
    /**
     * Holds one info per id; putDownloadInfo replaces a stored entry with the new object.
     */
    private final SparseArray<DownloadInfo> downloadInfos = new SparseArray<>();
    /**
     * Chunk lists are built up by addChunk, which files each chunk under its own getId().
     */
    private final SparseArray<List<DownloadChunk>> chunkLists = new SparseArray<>();
    /**
     * Holds whatever map putSegmentMap is given, keyed by download id; clearAll leaves this array
     * as it is.
     */
    private final SparseArray<Map<Long, DownloadSegment>> segmentMaps = new SparseArray<>();
    
    // ==================== 有状态Map获取 ====================
    // 直接返回内部容器，调用方自行负责并发控制
    
    public SparseArray<DownloadInfo> getDownloadInfos() {
        // Writes made through this reference are seen at once by every other method of the store.
        return downloadInfos;
    }
    
    public SparseArray<List<DownloadChunk>> getChunkLists() {
        return chunkLists;
    }
    
    // ==================== DownloadDataStore 方法 ====================
    
    /**
     * 将状态设为 2
     */
    @Override
    public DownloadInfo getInfoMarkedDownloading(int downloadId) {
        // The lookup runs under the lock, but status 2 is written after it is released; an unknown
        // id returns null and changes nothing.
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            info.setStatus(2);
        }
        return info;
    }
    
    /**
     * 根据ID获取DownloadInfo
     */
    @Override
    public synchronized DownloadInfo getDownloadInfo(int downloadId) {
        // An exception from the lookup is printed and gives the same null result as a missing id.
        try {
            return downloadInfos.get(downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 根据URL获取DownloadInfo列表
     */
    @Override
    public synchronized List<DownloadInfo> getDownloadInfosByUrl(String url) {
        // The list exists before the scan, so a null url gives an empty list and an exception
        // partway through returns the matches found so far, never null.
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        try {
            int size = downloadInfos.size();
            for (int i = 0; i < size; i++) {
                DownloadInfo downloadInfo = downloadInfos.valueAt(i);
                // The match is an exact equals on the url string, so case must match, and an info
                // with a null url never matches.
                if (url != null && url.equals(downloadInfo.getUrl())) {
                    downloadInfoList.add(downloadInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadInfoList;
    }
    
    /**
     * 根据MIME类型获取失败的DownloadInfo列表
     */
    @Override
    public synchronized List<DownloadInfo> getFailedInfosByMimeType(String mimeType) {
        // A null or empty mimeType, or an empty store, returns null rather than an empty list;
        // callers must check for null. A scan with no match returns an empty list.
        if (TextUtils.isEmpty(mimeType) || downloadInfos.size() == 0) {
            return null;
        }
        
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            int downloadId = downloadInfos.keyAt(i);
            // keyAt followed by get with that key returns the same entry as valueAt(i).
            DownloadInfo downloadInfo = downloadInfos.get(downloadId);
            // A match needs the exact MIME string and a status that DownloadStatus.isFailedStatus
            // accepts.
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getMimeType())
                    && downloadInfo.getMimeType().equals(mimeType)
                    && DownloadStatus.isFailedStatus(downloadInfo.getStatus())) {
                downloadInfoList.add(downloadInfo);
            }
        }
        return downloadInfoList;
    }
    
    /**
     * 根据MIME类型获取状态为 -3 的DownloadInfo列表
     */
    @Override
    public synchronized List<DownloadInfo> getCompletedInfosByMimeType(String mimeType) {
        // Same null rules as the failed-status query, but the status must equal -3, the value
        // markCompleteWithBytes writes.
        if (TextUtils.isEmpty(mimeType) || downloadInfos.size() == 0) {
            return null;
        }
        
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            int downloadId = downloadInfos.keyAt(i);
            DownloadInfo downloadInfo = downloadInfos.get(downloadId);
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getMimeType())
                    && downloadInfo.getMimeType().equals(mimeType)
                    && downloadInfo.getStatus() == -3) {
                downloadInfoList.add(downloadInfo);
            }
        }
        return downloadInfoList;
    }
    
    /**
     * 根据MIME类型获取未完成的DownloadInfo列表
     */
    @Override
    public synchronized List<DownloadInfo> getUncompletedInfosByMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType) || downloadInfos.size() == 0) {
            return null;
        }
        
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            int downloadId = downloadInfos.keyAt(i);
            DownloadInfo downloadInfo = downloadInfos.get(downloadId);
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getMimeType())
                    && downloadInfo.getMimeType().equals(mimeType)
                    && DownloadStatus.isUnCompletedStatus(downloadInfo.getStatus())) {
                downloadInfoList.add(downloadInfo);
            }
        }
        return downloadInfoList;
    }
    
    /**
     * 获取所有DownloadInfo
     */
    @Override
    public synchronized List<DownloadInfo> getAllDownloadInfos() {
        // An empty store returns null, not an empty list.
        if (downloadInfos.size() == 0) {
            return null;
        }
        // The list is sized to the array, but null values are skipped, so it can end up shorter.
        List<DownloadInfo> downloadInfoList = new ArrayList<>(downloadInfos.size());
        for (int i = 0; i < downloadInfos.size(); i++) {
            DownloadInfo downloadInfo = downloadInfos.valueAt(i);
            if (downloadInfo != null) {
                downloadInfoList.add(downloadInfo);
            }
        }
        return downloadInfoList;
    }
    
    /**
     * 获取分块列表
     */
    @Override
    public synchronized List<DownloadChunk> getChunkList(int downloadId) {
        // Returns the stored list itself, so edits by the caller change the store without taking
        // the lock; null when no chunk was ever added for the id.
        return chunkLists.get(downloadId);
    }
    
    /**
     * 移除分块列表
     */
    @Override
    public synchronized void removeChunkList(int downloadId) {
        chunkLists.remove(downloadId);
    }
    
    /**
     * 添加分块
     */
    @Override
    public synchronized void addChunk(DownloadChunk chunk) {
        // The id comes from the chunk, so each chunk must carry its download id. The list is
        // created on first add, and duplicates are not checked: adding the same chunk twice stores
        // it twice.
        int downloadId = chunk.getId();
        List<DownloadChunk> chunks = chunkLists.get(downloadId);
        if (chunks == null) {
            chunks = new ArrayList<>();
            chunkLists.put(downloadId, chunks);
        }
        chunks.add(chunk);
    }
    
    /**
     * 更新分块偏移量
     */
    @Override
    public synchronized void updateChunkOffset(int downloadId, int chunkIndex, long currentOffset) {
        // getChunkList takes the same lock again, which Java monitors allow. A missing list or no
        // matching index is a silent no-op.
        List<DownloadChunk> chunks = getChunkList(downloadId);
        if (chunks == null) {
            return;
        }
        for (DownloadChunk chunk : chunks) {
            if (chunk == null) {
                continue;
            }
            if (chunk.getChunkIndex() == chunkIndex) {
                // Only the first chunk with a matching index is updated.
                chunk.setCurrentOffset(currentOffset);
                break;
            }
        }
    }
    
    /**
     * 更新子分块偏移量
     */
    @Override
    public synchronized void updateSubChunkOffset(int downloadId, int subChunkIndex, int chunkIndex,
                                                   long currentOffset) {
        List<DownloadChunk> chunks = getChunkList(downloadId);
        if (chunks == null) {
            return;
        }
        for (DownloadChunk chunk : chunks) {
            if (chunk == null) {
                continue;
            }
            // Only a chunk with the given index whose hasChunkDivided() is false gets its
            // sub-chunks searched. The outer loop stops at the first chunk with that index,
            // whether or not a sub-chunk was updated.
            if (chunk.getChunkIndex() == chunkIndex && !chunk.hasChunkDivided()) {
                if (chunk.getSubChunkList() != null) {
                    for (DownloadChunk subChunk : chunk.getSubChunkList()) {
                        if (subChunk != null && subChunk.getChunkIndex() == subChunkIndex) {
                            subChunk.setCurrentOffset(currentOffset);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
    
    /**
     * 更新分片数量
     */
    @Override
    public synchronized DownloadInfo updateChunkCount(int downloadId, int chunkCount) {
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            // Changes the count on the stored object; an unknown id returns null.
            info.setChunkCount(chunkCount);
        }
        return info;
    }
    
    /**
     * 保存DownloadInfo，返回是否已存在同ID的旧数据
     */
    @Override
    public synchronized boolean putDownloadInfo(DownloadInfo downloadInfo) {
        // A null info stores nothing and still returns true.
        if (downloadInfo == null) {
            return true;
        }
        // Checked before the put, so the result tells whether the id was already present: putting
        // id 7 twice returns false, then true, and the second object replaces the first.
        boolean oldDownloadInfoExist = downloadInfos.get(downloadInfo.getId()) != null;
        downloadInfos.put(downloadInfo.getId(), downloadInfo);
        return oldDownloadInfoExist;
    }
    
    /**
     * 删除DownloadInfo
     */
    @Override
    public synchronized boolean removeDownloadInfo(int downloadId) {
        // Returns true whether or not the id was present.
        downloadInfos.remove(downloadId);
        return true;
    }
    
    /**
     * 删除指定下载任务ID的所有DownloadInfo、DownloadChunk和DownloadSegment
     */
    @Override
    public boolean removeAllByTaskId(int downloadId) {
        // Not synchronized as a whole: each removal takes the lock on its own, so another thread
        // can run between them and see, for example, the info gone while its chunks remain.
        removeDownloadInfo(downloadId);
        removeChunkList(downloadId);
        removeSegmentMap(downloadId);
        return true;
    }
    
    /**
     * 清除所有DownloadInfo和分块
     */
    @Override
    public synchronized void clearAll() {
        // Segment maps stay; removeAllByTaskId is the method that drops them, one id at a time.
        downloadInfos.clear();
        chunkLists.clear();
    }
    
    /**
     * 设置文件大小、ETag等，并将状态设为 3
     */
    @Override
    public DownloadInfo markPrepared(int downloadId, long totalBytes, String etag, String filename) {
        // totalBytes and etag are always overwritten. filename is used only when the info has no
        // name yet and filename is non-empty: a stored name "a.apk" stays even when "b.apk" is
        // passed. Status then becomes 3.
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            info.setTotalBytes(totalBytes);
            info.seteTag(etag);
            if (TextUtils.isEmpty(info.getName()) && !TextUtils.isEmpty(filename)) {
                info.setName(filename);
            }
            info.setStatus(3);
        }
        return info;
    }
    
    /**
     * 更新下载字节数（进度更新）
     */
    @Override
    public DownloadInfo updateBytesDownloading(int downloadId, long curBytes) {
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            info.setCurBytes(curBytes, false);
            // 状态不为 -3、-2、-4 且不是失败状态时，将状态设为 4
            if (info.getStatus() != -3
                    && info.getStatus() != -2
                    && !DownloadStatus.isFailedStatus(info.getStatus())
                    && info.getStatus() != -4) {
                // For example, an info set to -2 by markPausedWithBytes keeps -2 while its byte
                // count still moves, and one at 3 after markPrepared moves to 4.
                info.setStatus(4);
            }
        }
        return info;
    }
    
    /**
     * 记录当前字节数，并将状态设为 -1
     */
    @Override
    public DownloadInfo markRetryWithBytes(int downloadId, long curBytes) {
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            info.setCurBytes(curBytes, false);
            // Status -1 is written over any earlier status, and the first-download flag is cleared
            // as well.
            info.setStatus(-1);
            info.setFirstDownload(false);
        }
        return info;
    }
    
    /**
     * 将状态设为 5（不记录字节数）
     */
    @Override
    public DownloadInfo markCompleted(int downloadId) {
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            // Unlike markCompleteWithBytes, which writes -3, this writes 5 and leaves the byte
            // count and the first-success flag as they are.
            info.setStatus(5);
            info.setFirstDownload(false);
        }
        return info;
    }
    
    @Override
    public void onChunkUpdated(DownloadChunk chunk) {
        // 内存实现无需处理
    }
    
    @Override
    public void onChunksUpdated(int downloadId, List<DownloadChunk> chunks) {
        // 内存实现无需处理
    }
    
    @Override
    public void onChunkRangeChanged(int downloadId, int chunkIndex, int oldValue, int newValue) {
        // 内存实现无需处理
    }
    
    /**
     * 将状态设为 1
     */
    @Override
    public DownloadInfo markWaiting(int downloadId) {
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            info.setStatus(1);
        }
        return info;
    }
    
    @Override
    public DownloadInfo markIntercepted(int downloadId) {
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            // Writes -7 and changes nothing else; an unknown id returns null.
            info.setStatus(-7);
        }
        return info;
    }
    
    @Override
    public void saveDownloadInfoQuietly(DownloadInfo info) {
        // Same effect as putDownloadInfo, but the flag for an existing entry is dropped; a null
        // info is ignored.
        putDownloadInfo(info);
    }
    
    /**
     * 记录当前字节数，并将状态设为 -3
     */
    @Override
    public DownloadInfo markCompleteWithBytes(int downloadId, long curBytes) {
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            info.setCurBytes(curBytes, false);
            // -3 is the status getCompletedInfosByMimeType filters on. Both the first-download and
            // first-success flags are cleared, unlike in markCompleted.
            info.setStatus(-3);
            info.setFirstDownload(false);
            info.setFirstSuccess(false);
        }
        return info;
    }
    
    /**
     * 记录当前字节数，并将状态设为 -2
     */
    @Override
    public DownloadInfo markPausedWithBytes(int downloadId, long curBytes) {
        DownloadInfo info = getDownloadInfo(downloadId);
        if (info != null) {
            info.setCurBytes(curBytes, false);
            // The first-download flag is left as it is, unlike in the retry and complete marks.
            info.setStatus(-2);
        }
        return info;
    }
    
    /**
     * 批量替换分块列表
     */
    @Override
    public synchronized void replaceChunkList(int downloadId, List<DownloadChunk> chunks) {
        // A null list keeps the old chunks; an empty list removes them and adds nothing.
        if (chunks == null) {
            return;
        }
        
        // 删除旧的分块列表
        removeChunkList(downloadId);
        
        // 添加新的分块列表
        for (DownloadChunk chunk : chunks) {
            if (chunk != null) {
                addChunk(chunk);
                // 如果包含子分块，也需要保存
                if (chunk.hasChunkDivided()) {
                    // Each sub-chunk is added under its own getId(), so when the ids match, parent
                    // and sub-chunks sit in one flat list with the parent first.
                    // updateSubChunkOffset still finds sub-chunks only through the parent's
                    // getSubChunkList.
                    for (DownloadChunk subChunk : chunk.getSubChunkList()) {
                        addChunk(subChunk);
                    }
                }
            }
        }
    }
    
    // ==================== Segment 相关方法 ====================
    
    @Override
    public boolean isChunkedSupported() {
        // Both flags are false, yet the segment-map methods below still store and return maps.
        return false; // 内存实现不支持
    }
    
    @Override
    public boolean isSegmentSupported() {
        return false; // 内存实现不支持
    }
    
    @Override
    public synchronized List<DownloadSegment> getSegments(int downloadId) {
        // Returns null for a missing or empty map. Otherwise it returns a new list copied from the
        // map's values, in the map's own iteration order.
        Map<Long, DownloadSegment> segmentMap = segmentMaps.get(downloadId);
        if (segmentMap == null || segmentMap.isEmpty()) {
            return null;
        }
        // 将 Map 的值转换为 List
        return new ArrayList<>(segmentMap.values());
    }
    
    @Override
    public synchronized Map<Long, DownloadSegment> getSegmentMap(int downloadId) {
        // Returns the stored map object itself, or null for an unknown id.
        return segmentMaps.get(downloadId);
    }
    
    @Override
    public synchronized boolean putSegmentMap(int downloadId, Map<Long, DownloadSegment> segmentMap) {
        // Stores the given object as it is, replacing any earlier map, and returns false in every
        // case; a null map is kept as a null value, which getSegments treats as missing.
        segmentMaps.put(downloadId, segmentMap);
        return false;
    }
    
    @Override
    public synchronized void removeSegmentMap(int downloadId) {
        segmentMaps.remove(downloadId);
    }
}
