// Stand-in for the socialbase downloader's database loader (outside code): the in-memory store; loading hands over what it holds (no database here).
package com.ss.android.socialbase.downloader.db;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.Config;
import com.ss.android.socialbase.downloader.downloader.DownloadDataLoader;
import com.ss.android.socialbase.downloader.impls.InMemoryDownloadStore;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public class DownloadDataLoaderImpl extends InMemoryDownloadStore implements DownloadDataLoader {
    private Config config;

    public void setConfig(Config config) {
        this.config = config;
    }

    @Override
    public synchronized void loadDownloadData(SparseArray<DownloadInfo> downloadMap, SparseArray<List<DownloadChunk>> chunkMap, DataLoadCallback callback) {
        for (int i = 0; i < getDownloadInfos().size(); i++) {
            downloadMap.put(getDownloadInfos().keyAt(i), getDownloadInfos().valueAt(i));
        }
        for (int i = 0; i < getChunkLists().size(); i++) {
            chunkMap.put(getChunkLists().keyAt(i), getChunkLists().valueAt(i));
        }
    }
}
