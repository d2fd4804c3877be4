// Stand-in for the video engine's url download task (outside code).
package com.ss.ttvideoengine.download;

public class DownloadURLTask extends DownloadTask {
    private final String[] urls;
    private final String key;
    private final String videoId;

    DownloadURLTask(Downloader downloader, String[] urls, String key, String videoId) {
        super(downloader);
        this.urls = urls;
        this.key = key;
        this.videoId = videoId;
    }

    public String[] getUrls() {
        return urls;
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getVideoId() {
        return videoId;
    }
}
