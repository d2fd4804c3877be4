// Stand-in for the video engine's video-model preload task (outside code): queued under the file hash of the stream picked for its resolution.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.Map;

public class PreloaderVideoModelItem extends PreloaderItem {
    public final VideoModel mVideoModel;
    public final Resolution mResolution;
    public Map<Integer, String> mParams;

    public PreloaderVideoModelItem(VideoModel videoModel, Resolution resolution, long preloadSize, boolean unused) {
        mVideoModel = videoModel;
        mResolution = resolution;
        mPreloadSize = preloadSize;
    }

    @Override
    public String getKey() {
        VideoInfo info = mVideoModel == null ? null : mVideoModel.getVideoInfo(mResolution, false);
        return info == null ? null : info.mFileHash;
    }

    @Override
    public String getVideoId() {
        return mVideoModel == null ? null : mVideoModel.getVideoRefStr(2);
    }
}
