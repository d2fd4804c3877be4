// Stand-in for the video engine info record (outside code): one keyed report about the data loader's work for a play task.
package com.ss.ttvideoengine;

public class VideoEngineInfos {
    private final java.util.List<Object> urlInfos = new java.util.ArrayList<>();
    private final String key;
    private final String usingMDLPlayTaskKey;
    private final long usingMDLHitCacheSize;

    public VideoEngineInfos(String key, String usingMDLPlayTaskKey, long usingMDLHitCacheSize) {
        this.key = key;
        this.usingMDLPlayTaskKey = usingMDLPlayTaskKey;
        this.usingMDLHitCacheSize = usingMDLHitCacheSize;
    }

    public String getKey() {
        return key;
    }

    public String getUsingMDLPlayTaskKey() {
        return usingMDLPlayTaskKey;
    }

    public long getUsingMDLHitCacheSize() {
        return usingMDLHitCacheSize;
    }

    /** The url infos (VideoInfo) of the play task this report is about. */
    public java.util.List<Object> getUrlInfos() {
        return urlInfos;
    }
}
