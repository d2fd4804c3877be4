// Stand-in for the video engine's preload media base (outside code): the cache key, video id and preload size of one media to preload, and its callback listener.
package com.ss.ttvideoengine.preload;

import com.ss.ttvideoengine.IPreLoaderItemCallBackListener;

public class PreloadMedia {
    protected String mCacheKey;
    protected String mVideoId;
    protected long mPreloadSize;
    private IPreLoaderItemCallBackListener mCallBackListener;

    public IPreLoaderItemCallBackListener getCallBackListener() {
        return mCallBackListener;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) {
        mCallBackListener = listener;
    }
}
