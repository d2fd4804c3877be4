// Stand-in for the video engine's video-id preload task (outside code).
package com.ss.ttvideoengine;

public class PreloaderVidItem extends PreloaderItem {
    public final String mVideoId;
    public final Resolution mResolution;
    public final boolean mDashEnable;
    public boolean mHttpsEnable;
    public int mApiVersion;
    public PreloaderVidItemListener mListener;

    public PreloaderVidItem(String videoId, Resolution resolution, long preloadSize, boolean dashEnable) {
        mVideoId = videoId;
        mResolution = resolution;
        mPreloadSize = preloadSize;
        mDashEnable = dashEnable;
    }

    @Override
    public String getKey() {
        return mVideoId;
    }

    @Override
    public String getVideoId() {
        return mVideoId;
    }
}
