// Stand-in for the socialbase downloader's chunk record (outside code): one byte range of a task, its write offset and the sub-chunks it was divided into.
package com.ss.android.socialbase.downloader.model;

import java.util.List;

public class DownloadChunk {
    private final int id;
    private final int chunkIndex;
    private long currentOffset;
    private List<DownloadChunk> subChunkList;

    public DownloadChunk(int id, int chunkIndex) {
        this.id = id;
        this.chunkIndex = chunkIndex;
    }

    public int getId() {
        return id;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public boolean hasChunkDivided() {
        return subChunkList != null && !subChunkList.isEmpty();
    }

    public List<DownloadChunk> getSubChunkList() {
        return subChunkList;
    }

    public void setSubChunkList(List<DownloadChunk> subChunkList) {
        this.subChunkList = subChunkList;
    }
}
