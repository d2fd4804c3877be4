// Stand-in for the video engine's download task (outside code): a keyed task with a state the downloader moves (0 idle, 1 running, 2 suspended, 3 completed, 4 cancelled).
package com.ss.ttvideoengine.download;

import com.ss.ttvideoengine.utils.Error;

public abstract class DownloadTask {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_SUSPENDED = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_CANCELED = 4;

    final Downloader downloader;
    private String description;
    int state = STATE_IDLE;
    long bytesReceived;
    long bytesExpected;
    String localFilePath;
    Error error;

    DownloadTask(Downloader downloader) {
        this.downloader = downloader;
    }

    public abstract String getKey();

    public String getTaskDescription() {
        return description;
    }

    public void setTaskDescription(String description) {
        this.description = description;
    }

    public String getAvailableLocalFilePath() {
        return localFilePath;
    }

    public Error getError() {
        return error;
    }

    public long getBytesExpectedToReceive() {
        return bytesExpected;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public int getState() {
        return state;
    }

    /**
     * Only the state changes here. Bytes received, the local path and the error never change, so a
     * running task never completes, unlike the real downloader.
     */
    public void resume() {
        if (state == STATE_IDLE || state == STATE_SUSPENDED) {
            downloader.moveTo(this, STATE_RUNNING);
        }
    }

    public void suspend() {
        if (state == STATE_RUNNING) {
            downloader.moveTo(this, STATE_SUSPENDED);
        }
    }

    public void invalidateAndCancel() {
        downloader.remove(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + getKey() + ", state=" + state + "}";
    }
}
