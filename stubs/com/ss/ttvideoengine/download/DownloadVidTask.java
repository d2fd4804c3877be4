// Stand-in for the video engine's video-id download task (outside code).
package com.ss.ttvideoengine.download;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.VideoModel;

public class DownloadVidTask extends DownloadTask {
    private final String videoId;
    private final VideoModel videoModel;
    private final Resolution resolution;
    private boolean boeEnable;
    private Object netClient;
    private int apiVersion;
    private IDownloadVidTaskListener fetchListener;

    DownloadVidTask(Downloader downloader, String videoId, VideoModel videoModel, Resolution resolution) {
        super(downloader);
        this.videoId = videoId;
        this.videoModel = videoModel;
        this.resolution = resolution;
    }

    @Override
    public String getKey() {
        return videoId + "_" + resolution;
    }

    public String getVideoId() {
        return videoId;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public boolean isBoeEnable() {
        return boeEnable;
    }

    public void setBoeEnable(boolean boeEnable) {
        this.boeEnable = boeEnable;
    }

    /**
     * The net client, API version and BOE flag are kept, but nothing in this stub uses them, and
     * the fetch listener is never called.
     */
    public void setNetClient(Object netClient) {
        this.netClient = netClient;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setFetchListener(IDownloadVidTaskListener listener) {
        this.fetchListener = listener;
    }

    public IDownloadVidTaskListener getFetchListener() {
        return fetchListener;
    }
}
