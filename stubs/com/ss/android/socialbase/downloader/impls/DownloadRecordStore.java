// Stand-in for the socialbase downloader's download engine handler (outside code): records are read from the data store; the engine is not bundled, so nothing runs, pauses or calls listeners.
package com.ss.android.socialbase.downloader.impls;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadSettings;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.UriResolver;
import com.ss.android.socialbase.downloader.downloader.DownloadDataStore;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Info lookups, URL queries, removal, byte updates and clearing go to the wrapped
 * DownloadDataStore. Listener, pause, resume, restart and flag calls do nothing here. isRunning
 * always answers false, getInfosByKey gives an empty list, and settings and URI resolvers come
 * back null. Per-download callbacks sit in a SparseArray guarded by this object's lock.
 */
public class DownloadRecordStore {
    private final DownloadDataStore store;
    private final SparseArray<DownloadCallback> extras = new SparseArray<>();

    public DownloadRecordStore(DownloadDataStore store) {
        this.store = store;
    }

    public void addDownloadListener(int downloadId, int listenerKey, IDownloadListener listener, ListenerType type, boolean flag) {
    }

    public void addDownloadListener(int downloadId, int listenerKey, IDownloadListener listener, ListenerType type, boolean flag, boolean secondFlag) {
    }

    public void removeDownloadListener(int downloadId, int listenerKey, IDownloadListener listener, ListenerType type, boolean flag) {
    }

    public void cancelAll(List<String> keys) {
    }

    public void pauseAll(List<String> keys) {
    }

    public void clearAll() {
        store.clearAll();
    }

    public synchronized DownloadCallback getDownloadExtra(int downloadId) {
        return extras.get(downloadId);
    }

    public synchronized void setDownloadExtra(int downloadId, DownloadCallback extra) {
        extras.put(downloadId, extra);
    }

    public DownloadSettings getDownloadSettings(int downloadId) {
        return null;
    }

    public DownloadInfo getInfo(int downloadId) {
        return store.getDownloadInfo(downloadId);
    }

    public List<DownloadInfo> getInfosByKey(String key) {
        return new ArrayList<>();
    }

    public List<DownloadInfo> getInfosByUrl(String url) {
        return store.getDownloadInfosByUrl(url);
    }

    public UriResolver getUriResolver(int downloadId) {
        return null;
    }

    /** -2 is the paused status. */
    public boolean isPaused(int downloadId) {
        DownloadInfo info = store.getDownloadInfo(downloadId);
        return info != null && info.getStatus() == -2;
    }

    public boolean isRunning(int downloadId) {
        return false;
    }

    public boolean isStarted(int downloadId) {
        return store.getDownloadInfo(downloadId) != null;
    }

    public void pause(int downloadId) {
    }

    public void resume(int downloadId) {
    }

    public void restart(int downloadId) {
    }

    public void removeTask(int downloadId) {
        store.removeAllByTaskId(downloadId);
    }

    public void setFlag(int downloadId, boolean flag) {
    }

    public void setFlags(int downloadId, boolean flag, boolean secondFlag) {
    }

    public void updateDownloadFlag(int downloadId, boolean flag) {
    }

    public void updateBytes(int downloadId, long bytes) {
        store.updateBytesDownloading(downloadId, bytes);
    }
}
