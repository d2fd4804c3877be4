// Stand-in for the video engine's downloader (outside code): keeps the download tasks by key and moves their states,
// telling its listener; the engine's data loader that would fetch the bytes is not bundled, so tasks do not progress.
package com.ss.ttvideoengine.download;

import android.content.Context;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private IDownloaderListener listener;
    private int maxDownloadOperationCount = 1;
    private long limitFreeDiskSize;

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public IDownloaderListener getListener() {
        return listener;
    }

    public void setListener(IDownloaderListener listener) {
        this.listener = listener;
    }

    public void setMaxDownloadOperationCount(int count) {
        maxDownloadOperationCount = count;
    }

    public void setLimitFreeDiskSize(long bytes) {
        limitFreeDiskSize = bytes;
    }

    /** Reports every task the downloader keeps. */
    public void loadAllTasks(Context context) {
        if (listener != null) {
            listener.downloaderDidLoadAllTask(this, allTasks(), null);
        }
    }

    public synchronized List<DownloadTask> allTasks() {
        return new ArrayList<>(tasks.values());
    }

    /** The task for the video at the resolution: the kept one, or a new one that is kept. */
    public synchronized DownloadTask vidTask(VideoModel model, Resolution resolution) {
        return keep(new DownloadVidTask(this, model == null ? null : model.getVideoRefStr(2), model, resolution));
    }

    public synchronized DownloadTask vidTask(String videoId, Resolution resolution, boolean bytevc1, boolean dash, boolean https) {
        return keep(new DownloadVidTask(this, videoId, null, resolution));
    }

    public synchronized DownloadTask urlTask(String[] urls, String key, String videoId) {
        return keep(new DownloadURLTask(this, urls, key, videoId));
    }

    private DownloadTask keep(DownloadTask task) {
        DownloadTask kept = tasks.get(task.getKey());
        if (kept != null) {
            return kept;
        }
        tasks.put(task.getKey(), task);
        return task;
    }

    void moveTo(DownloadTask task, int state) {
        task.state = state;
        if (listener != null) {
            listener.downloaderStateChanged(this, task, state);
        }
    }

    void remove(DownloadTask task) {
        synchronized (this) {
            tasks.remove(task.getKey());
        }
        moveTo(task, DownloadTask.STATE_CANCELED);
    }
}
