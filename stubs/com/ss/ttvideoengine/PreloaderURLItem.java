// Stand-in for the video engine's url preload task (outside code).
package com.ss.ttvideoengine;

public class PreloaderURLItem extends PreloaderItem {
    public final String mKey;
    public final String mVideoId;
    public final String[] mUrls;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls) {
        mKey = key;
        mVideoId = videoId;
        mPreloadSize = preloadSize;
        mUrls = urls;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String getVideoId() {
        return mVideoId;
    }
}
