// Stand-in for the video engine's video-info callback (outside code): the engine hands the fetched video model to its info listener.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public interface VideoInfoListener {
    boolean onFetchedVideoInfo(VideoModel videoModel);
}
