/*
 * Declares a bulk load on top of the download data store, taking int-keyed maps for download
 * records and their chunk lists, plus a load callback.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.db.DataLoadCallback;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public interface DownloadDataLoader extends DownloadDataStore {

    void loadDownloadData(SparseArray<DownloadInfo> downloadMap, SparseArray<List<DownloadChunk>> chunkMap, DataLoadCallback callback);

}
